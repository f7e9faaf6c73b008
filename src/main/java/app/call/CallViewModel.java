package app.call;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The transmitter screen's model: the Wi-Fi microphone, its state and its level.
 */
public final class CallViewModel extends ViewModel {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newCachedThreadPool();
    public final WifiMicrophone microphone = new WifiMicrophone();
    /** The microphone also keeps the session's recording. */
    public final WifiMicrophone recorder = microphone;
    public final MutableLiveData<Float> level = new MutableLiveData<>(0f);
    public final LiveData<Float> levelData = level;
    public final MutableLiveData<MicState> stateData = new MutableLiveData<>();

    public void setState(MicState state) {
        stateData.postValue(state);
    }

    @Override
    protected void onCleared() {
        // The microphone is stopped before the executor goes; shutdownNow interrupts tasks still
        // running on it.
        microphone.stop();
        executor.shutdownNow();
    }
}
