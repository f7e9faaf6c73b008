/*
 * Holds a recorder and a controller fixed at construction, plus mutable slots for a processor,
 * callback, listeners and settings that stay null until assigned.
 */
package app.recording;

import app.audio.PetralexProcessor;
import app.audio.RecordingController;
import audio.RecorderFactory;
import audio.io.Recorder;
import audio.io.RecorderSettings;
import app.audio5.RecordListener;
import app.audio5.SaveListener;

public final class RecorderHolder {
    public final Recorder recorder;
    public final RecordingController controller;
    public PetralexProcessor processor;
    public RecorderCallback callback;

    public RecordListener recordListener;
    public SaveListener saveListener;
    public RecorderSettings settings;

    public RecorderHolder(RecorderFactory recorder, RecordingController controller) {
        // The RecorderFactory argument is stored as the Recorder.
        this.recorder = recorder;
        this.controller = controller;
    }
}
