package app.audio.petralex;

import app.audio.ResultListener;

import app.audio2.VolumeHelper;

import app.audio3.AudioRouter;

/**
 * Listens for audio route results and tears down the native engine whenever the route changes.
 */
public final class ReleaseListener implements ResultListener {
    @Override
    public final void onResult(Object routeState) {
        PetralexManager petralexManager = PetralexManager.instance;
        // stop runs before the release check, so processing is turned off even if the engine is
        // not active.
        petralexManager.stop();
        if (petralexManager.active) {
            // active stays true if the native release reports failure, so a later call can try
            // again.
            petralexManager.active = !petralexManager.bridge.nativeRelease();
            int routeType = AudioRouter.INSTANCE.state;
            if (routeType == 2) {
                VolumeHelper.setWiredHeadset(1);
            } else {
                VolumeHelper.setWiredHeadset(0);
            }
        }
    }
}
