package app.audio5;

/**
 * Turns a frame of samples into a level between 0 and 1.
 */
public interface RecordListener {
    /**
     * Returns 0 for silence up to 1 at full level.
     */
    float calculateLevel(short[] samples);
}
