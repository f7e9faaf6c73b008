/*
 * Runnable posted to the view model's handler that sets the volume level back to zero; both mode
 * values do the same thing.
 */
package app.recorder;

public final class ResetVolumeTask implements Runnable {
    public final int mode;
    public final RecorderViewModel recorder;

    public ResetVolumeTask(RecorderViewModel recorder, int mode) {
        this.mode = mode;
        this.recorder = recorder;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: recorder.volumeLevel.postValue(0f); break;
            default: recorder.volumeLevel.postValue(0f); break;
        }
    }
}
