package app.recording;

import app.audio.PetralexProcessor;
import app.audio.RecordingController;
import audio.RecorderFactory;
import audio.io.Recorder;
import audio.io.RecorderSettings;
import app.audio5.RecordListener;
import app.audio5.SaveListener;

/**
 * Groups one recorder with its settings and the listeners wired to it; the mutable fields are
 * filled in after construction.
 */
public final class RecorderHolder {
    public final Recorder recorder;
    public final RecordingController settings;
    public PetralexProcessor listener;
    /**
     * Receives the recorder's save and progress callbacks; left null until assigned, so it must be
     * set before recording.
     */
    public RecorderCallback callback;

    public RecordListener recordState;
    public SaveListener saveState;
    public RecorderSettings session;

    public RecorderHolder(RecorderFactory recorder, RecordingController settings) {
        this.recorder = recorder;
        this.settings = settings;
    }
}
