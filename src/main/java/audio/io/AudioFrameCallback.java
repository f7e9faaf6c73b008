package audio.io;

/**
 * Receives each captured frame of 16-bit samples with the format it was captured in.
 */
public interface AudioFrameCallback {
    /**
     * settings gives the rate and channel count needed to read samples.
     */
    void onSamples(short[] samples, RecorderSettings settings);
}
