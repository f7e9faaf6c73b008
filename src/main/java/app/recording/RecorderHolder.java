package app.recording;

import app.audio.AudioProcessor;
import app.audio.RecordingController;
import recorder.AudioRecorder;
import recorder.Recorder;
import recorder.RecorderSettings;
import recordstate.RecordListener;
import recordstate.SaveListener;

/**
 * Groups one recorder with its settings and the listeners wired to it; the mutable fields are
 * filled in after construction.
 */
public final class RecorderHolder {
    public final Recorder recorder;
    public final RecordingController settings;
    public AudioProcessor listener;
    /**
     * Receives the recorder's save and progress callbacks; left null until assigned, so it must be
     * set before recording.
     */
    public RecorderCallback callback;

    public RecordListener recordState;
    public SaveListener saveState;
    public RecorderSettings session;

    public RecorderHolder(AudioRecorder recorder, RecordingController settings) {
        this.recorder = recorder;
        this.settings = settings;
    }
}
