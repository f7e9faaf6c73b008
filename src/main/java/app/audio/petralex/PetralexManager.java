package app.audio.petralex;

import androidx.lifecycle.MutableLiveData;

import com.evnovio.petralex.Petralex2Bridge;
import com.evnovio.petralex.PetralexOptions;
import com.evnovio.petralex.Tick;

import app.audio2.VolumeHelper;

import com.seltalor.earspy.engine.models.profile.AppSettings;

import app.audio3.AudioRouter;

/**
 * Process-wide singleton; every observer and listener here goes through instance, so options reach
 * the one bridge it wraps.
 */
public final class PetralexManager {
    public static final PetralexManager instance = new PetralexManager();
    public final Petralex2Bridge bridge;
    public final MutableLiveData enabledState = new MutableLiveData();
    public boolean active = false;

    public PetralexManager() {
        new Tick();
        bridge = Petralex2Bridge.INSTANCE;
    }

    public final void applyOptions(PetralexOptions options) {
        // Options are pushed to the native side only while active is set; otherwise the call is a
        // no-op and the change lives only in the shared options object.
        if (active) {
            bridge.nativeSetPetralexOptions(options);
        }
    }

    public final boolean stop() {
        // Cleanup runs only when the native call returns false; a true result leaves the headset
        // flag and both observable states untouched and returns false.
        if (!bridge.nativeSetPetralexOn(false)) {
            int routeType = AudioRouter.INSTANCE.state;
            // Only routeType 2 sets the wired-headset flag to 1; 0, 1 and any other value set it
            // to 0.
            if (routeType == 2) {
                VolumeHelper.setWiredHeadset(1);
            } else {
                VolumeHelper.setWiredHeadset(0);
            }
            AppSettings.INSTANCE.ownVoice.postValue(Boolean.FALSE);
            enabledState.postValue(Boolean.FALSE);
            return true;
        }
        return false;
    }
}
