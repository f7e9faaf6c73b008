/*
 * Singleton front for native processing that goes through the shared Petralex2Bridge.INSTANCE
 * rather than through native methods of its own. It applies the same mono and 256-sample checks as
 * PetralexFCProcessorNdk before it delegates configure and process, and it forwards profile
 * updates.
 */
package com.evnovio.petralex;

public class PetralexProcessorNdk implements IPetralexProcessor {

    private static volatile PetralexProcessorNdk INSTANCE;

    /**
     * Every call in this class goes through this one bridge object.
     */
    private Petralex2Bridge mPetralexImpl = Petralex2Bridge.INSTANCE;

    /**
     * The null check is repeated inside the lock, so racing first calls share one instance.
     */
    public static PetralexProcessorNdk getInstance() {
        if (INSTANCE == null) {
            synchronized (PetralexProcessorNdk.class){
                if (INSTANCE == null) INSTANCE = new PetralexProcessorNdk();
            }
        }
        return INSTANCE;
    }

    @Override
    public boolean configure(int sampleRate, int channels) {
        // Rejects anything but one channel before native configuration runs.
        if(channels != 1){
            throw new IllegalStateException("SampleRate "+sampleRate+", channels "+channels);
        }
        return mPetralexImpl.nativeConfigureStandalonePetralex(sampleRate, channels);
    }

    @Override
    public short[] process(short[] pcm, PetralexOptions parameters) {
        // Frames of any length other than 256 samples throw before they reach the bridge.
        if(pcm.length != 256){
            throw new IllegalStateException("Buffer must be 256");
        }
        return mPetralexImpl.nativePetralexProcess(pcm, parameters);
    }

    public void profileUpdated(){
        mPetralexImpl.nativeProfileUpdated();
    }
}
