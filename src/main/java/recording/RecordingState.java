package recording;

/**
 * The record's state as its controller sees it: 0 idle, 1 writing to the file, 2 buffering only.
 */
public final class RecordingState {
    public final RecorderController controller;
    public int mode;

    public RecordingState(RecorderController controller) {
        this.controller = controller;
    }

    /** A record that was being made is finished and saved under its title. */
    public final void refresh() {
        // Mode 0 is idle, so there is no record to save.
        if (mode != 0) {
            controller.save();
        }
    }
}
