// Stand-in for the interface of the native Petralex sound processor library (not available here).
package com.evnovio.petralex;

public interface IPetralexProcessor {
    boolean configure(int sampleRate, int channels);

    short[] process(short[] pcm, PetralexOptions parameters);
}
