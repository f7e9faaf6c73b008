// Stand-in for ExoPlayer's AudioProcessor (2.x): the interface a PCM filter implements.
package com.google.android.exoplayer2.audio;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public interface AudioProcessor {
    /** The empty buffer. */
    ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

    boolean isActive();

    ByteBuffer getOutput();

    boolean isEnded();

    void reset();

    boolean configure(int sampleRateHz, int channelCount, int encoding);

    int getOutputSampleRateHz();

    int getOutputEncoding();

    void queueInput(ByteBuffer input);

    int getOutputChannelCount();

    void queueEndOfStream();

    void flush();
}
