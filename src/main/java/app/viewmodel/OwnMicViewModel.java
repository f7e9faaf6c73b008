package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.audio3.AudioRouter;

import java.util.Collections;
import java.util.Map;

/**
 * The device's input microphones (id to AudioDeviceHolder), kept up to date by the audio router.
 */
public final class OwnMicViewModel extends ViewModel {
    public final MutableLiveData<Map> ownMics = new MutableLiveData<>();

    public OwnMicViewModel() {
        AudioRouter router = AudioRouter.INSTANCE;
        // setValue needs the main thread, so this model must be created there.
        ownMics.setValue(Collections.unmodifiableMap(router.inputDevices));
        // Registered so the router reaches onDevicesChanged; onCleared removes it.
        router.inputListeners.add(this);
    }

    public void onDevicesChanged(Map devices) {
        // postValue may be called from any thread; when several posts come before the main thread
        // runs, only the last is delivered.
        ownMics.postValue(devices);
    }

    @Override
    protected void onCleared() {
        // Unregisters, so the router stops updating and holding the cleared model.
        AudioRouter.INSTANCE.inputListeners.remove(this);
    }
}
