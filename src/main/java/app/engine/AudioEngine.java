package app.engine;

/**
 * An audio engine that can be released.
 */
public interface AudioEngine {
    /**
     * Frees what the engine holds.
     */
    void release();
}
