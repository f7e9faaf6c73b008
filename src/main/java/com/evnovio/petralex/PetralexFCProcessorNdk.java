/*
 * Java front for a native audio processor that is loaded from the PETRALEX_FC_PROCESSOR library
 * when the class first initializes. One lazily created instance checks for mono input and
 * 256-sample frames before it passes configuration and audio to native code. The other native
 * methods read or set processor flags directly.
 */
package com.evnovio.petralex;

public class PetralexFCProcessorNdk implements IPetralexProcessor {

    static {
        // Runs once, when the class initializes. Every native method below is bound to this
        // library, so a missing library makes class initialization fail before any call can run.
        System.loadLibrary("PETRALEX_FC_PROCESSOR");
    }

    private static volatile PetralexFCProcessorNdk INSTANCE;


    /**
     * The null check is repeated inside the lock, so two threads racing here share one instance.
     */
    public static PetralexFCProcessorNdk getInstance() {
        if (INSTANCE == null) {
            synchronized (PetralexFCProcessorNdk.class){
                if (INSTANCE == null) INSTANCE = new PetralexFCProcessorNdk();
            }
        }
        return INSTANCE;
    }

    @Override
    public boolean configure(int sampleRate, int channels) {
        // Only one channel is accepted. Anything else throws, with both values in the message,
        // before native code is reached.
        if(channels != 1){
            throw new IllegalStateException("SampleRate "+sampleRate+", channels "+channels);
        }
        return nativeConfigureProcessor(sampleRate, channels);
    }

    @Override
    public short[] process(short[] pcm, PetralexOptions parameters) {
        // A frame must hold exactly 256 samples, the frame size that DecoderThread delivers.
        if(pcm.length != 256){
            throw new IllegalStateException("Buffer must be 256");
        }
        return nativeProcess(pcm, parameters);
    }

    // region Native Methods
    private native boolean nativeConfigureProcessor(int sampleRate, int channels);
    private native short[] nativeProcess(short[] pcm, PetralexOptions parameters);
    public native int nativeGetTinnitusFrequency();
    public native boolean nativeIsDynamicThreshold();
    public native boolean nativeIsFCon();
    public native boolean nativeIsTinnitus();
    public native void nativeProfileUpdated();
    public native void nativeSetPetralexOptions(PetralexOptions parameters);

    // endregion
}
