package app.audio.petralex;

import android.content.SharedPreferences;

import com.evnovio.petralex.Petralex2Bridge;

import app.audio.ResultListener;

import app.audio2.VolumeHelper;

import app.audio3.AudioRouter;

/**
 * Listens for audio route results and tears down the native engine whenever the route changes.
 */
public final class ReleaseListener implements ResultListener {
    @Override
    public final void onResult(Object obj) {
        Integer value = (Integer) obj;
        PetralexManager petralexManager = PetralexManager.instance;
        // stop runs before the release check, so processing is turned off even if the engine is
        // not active.
        petralexManager.stop();
        PetralexHelper petralexHelper = PetralexHelper.instance;
        if (petralexManager.active) {
            Petralex2Bridge petralex2Bridge = petralexManager.bridge;
            petralex2Bridge.getClass();
            // active stays true if the native release reports failure, so a later call can try
            // again.
            petralexManager.active = !petralex2Bridge.nativeRelease();
            SharedPreferences preferences = VolumeHelper.prefs;
            AudioRouter audioRouter = AudioRouter.INSTANCE;
            int routeType = audioRouter.state;
            if (routeType != 0 && routeType != 1 && routeType == 2) {
                VolumeHelper.setWiredHeadset(1);
            } else {
                VolumeHelper.setWiredHeadset(0);
            }
        }
    }
}
