package app.audio5;

/**
 * Result of one test tone: onValue when the tone was stopped early, with the level in dB it had
 * reached; onValues when it ran to its end, with its frequency and final level.
 */
public interface Callback {

    /**
     * The tone ran to its end, at this frequency and final level.
     */
    void onValues(double frequency, double level);

    /**
     * The tone was stopped early, at the level it had reached.
     */
    void onValue(double level);
}
