package audio.io;

/**
 * An audio output that starts on its first frame and plays the frames written to it.
 */
public interface Recorder extends app.engine.AudioEngine {
    boolean isRunning();

    /**
     * Takes the format of the frames that write will then receive.
     */
    void start(RecorderSettings settings);

    void write(short[] samples);

    void releaseEngine();
}
