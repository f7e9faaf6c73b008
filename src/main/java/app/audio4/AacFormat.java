package app.audio4;

/**
 * Stream format of the Wi-Fi microphone: mono 16-bit PCM at sampleRate, carried as AAC (ADTS).
 */
public final class AacFormat {
    public final int channelCount;
    public final int sampleRate;
    public final int aacProfile;

    public AacFormat(int channelCount, int sampleRate, int aacProfile) {
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.aacProfile = aacProfile;
    }

    /** The format both ends use: mono, 44.1 kHz, AAC LC. */
    public static AacFormat defaultFormat() {
        return new AacFormat(1, 44100, 2);
    }

    /** Index of sampleRate in the ADTS sampling frequency table. */
    public int frequencyIndex() {
        // For 44100 this returns 4; the ADTS header stores only this index.
        int[] rates = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
        for (int i = 0; i < rates.length; i++) {
            if (rates[i] == sampleRate) {
                return i;
            }
        }
        // A rate not in the table is written as index 4, the 44.1 kHz entry.
        return 4;
    }

    @Override
    public String toString() {
        return "AacFormat{channels=" + channelCount + ", rate=" + sampleRate + ", profile=" + aacProfile + "}";
    }
}
