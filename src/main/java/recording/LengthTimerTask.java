package recording;

import com.seltalor.earspy.engine.ndk.recorder.MicRecord;

/**
 * Keeps the record's length (in milliseconds) up to date while it is being made.
 */
public final class LengthTimerTask extends java.util.TimerTask {
    public final RecorderController controller;

    public LengthTimerTask(RecorderController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // Read into a local so the null check and the call see the same record.
        MicRecord record = controller.micRecord;
        if (record != null) {
            record.setLength(System.currentTimeMillis() - controller.startTime);
        }
    }
}
