// Stand-in for the native Petralex sound processor: a plain linear gain with balance, mono in, interleaved stereo out.
package com.evnovio.petralex;

public final class Petralex2Bridge {
    public static final Petralex2Bridge INSTANCE = new Petralex2Bridge();

    public volatile PetralexOptions options = PetralexOptions.createWithDefaults();
    public volatile boolean on;
    public int sampleRate;

    public boolean nativeConfigureStandalonePetralex(int sampleRate, int channels) {
        this.sampleRate = sampleRate;
        return channels == 1;
    }

    /** Output gain times the balance share of each side (balance -1 is left only, 1 right only). */
    public short[] nativePetralexProcess(short[] pcm, PetralexOptions o) {
        double gainLeft = o.outputGain * Math.min(1.0, 1.0 - o.balance);
        double gainRight = o.outputGain * Math.min(1.0, 1.0 + o.balance);
        short[] out = new short[pcm.length * 2];
        for (int i = 0; i < pcm.length; i++) {
            out[2 * i] = clip(pcm[i] * gainLeft);
            out[2 * i + 1] = clip(pcm[i] * gainRight);
        }
        return out;
    }

    private static short clip(double v) {
        return (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(v)));
    }

    public void nativeProfileUpdated() {
    }

    public void nativeSetPetralexOptions(PetralexOptions options) {
        this.options = options;
    }

    public boolean nativeSetPetralexOn(boolean on) {
        this.on = on;
        return on;
    }

    public boolean nativeRelease() {
        on = false;
        return true;
    }
}
