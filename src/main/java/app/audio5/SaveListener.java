package app.audio5;

/**
 * Receives a level or progress value between 0 and 1.
 */
public interface SaveListener {
    /**
     * Called with each new value, between 0 and 1.
     */
    void onProgress(float value);
}
