/*
 * Applies audio-route changes to the recorder's shared session: kind 0 handles a newly selected
 * output device, and any other kind handles a router state change. Both paths set the recording
 * engine's device and then release session.engine. The state path also re-attaches the session
 * callbacks when the session is active, switches earpiece mode by headset presence and zeroes the
 * volume level.
 */
package app.recorder;

import android.media.AudioDeviceInfo;

import app.audio.ResultListener;

import app.audio3.AudioDeviceHolder;
import app.audio3.AudioRouter;

public final class DeviceRouteCallback implements ResultListener {
    public final RecorderViewModel recorder;
    /**
     * Fixed at construction; RecorderViewModel builds one instance for each of its two listeners.
     */
    public final int kind;

    public DeviceRouteCallback(RecorderViewModel recorder, int kind) {
        this.kind = kind;
        this.recorder = recorder;
    }

    @Override
    public void onResult(Object argument) {
        switch (kind) {
            case 0: onOutputChanged((AudioDeviceHolder) argument); break;
            default: onInputChanged((Integer) argument); break;
        }
    }

    private void onOutputChanged(AudioDeviceHolder holder) {
        AudioDeviceInfo target = null;
        // A null holder routes the engine to a null device.
        if (holder != null) {
            target = holder.device;
        }

        // Route to the newly selected device
        recorder.session.recorder.engine.setDevice(target);
        recorder.session.engine.releaseEngine();

    }

    private void onInputChanged(Integer argument) {
        AudioRouter audioRouter = recorder.audioRouter;

        // Route to the currently selected device, if there is one
        if (audioRouter.selectedOutput != null) {
            Dictaphone session = recorder.session;
            AudioDeviceInfo selectedDevice = audioRouter.selectedOutput.device;
            session.recorder.engine.setDevice(selectedDevice);
            session.engine.releaseEngine();
        }

        // Re-attach the session callback while the session is active
        Dictaphone session2 = recorder.session;
        if (session2.isActive()) {
            session2.callback = null;
            recorder.attachSessionCallback();
        }

        recorder.setEarpieceMode(!audioRouter.isHeadsetConnected());
        recorder.volumeLevel.postValue(0.0f);
    }
}
