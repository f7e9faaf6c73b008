package audio.io;

/**
 * PCM format of a stream of 16-bit frames: sample rate in Hz and channel count.
 */
public final class RecorderSettings {
    public final int sampleRate;
    public final int channels;

    /**
     * No check is made: rate and channel count are stored as given.
     */
    public RecorderSettings(int sampleRate, int channels) {
        this.sampleRate = sampleRate;
        this.channels = channels;
    }
}
