package app.share;

/** The hearing test's frequencies in Hz, one per bar on the test screens (iv_125_hz ... iv_8k_hz). */
public final class HearingTestFrequencies {
    /**
     * Ascending: the first entry, 125 Hz, belongs to the first bar.
     */
    public static final double[] defaultValues = {125, 250, 500, 1000, 2000, 3000, 4000, 8000};
}
