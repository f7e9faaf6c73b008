/*
 * Cuts a stream of sample arrays of any length into blocks of exactly sizeBuffer samples. Leftover
 * samples that do not fill a block are kept and placed in front of the next array's samples. Call
 * addArray, then call get repeatedly, writing each filled buffer, until it returns false; only
 * then add the next array.
 */
package com.evnovio.player;

public class HeadBuffer {

    private short[] headBuffer;
    private int headBufferSamples;
    private int mainBufferHead;
    private short[] mainBuffer;
    private int mainBufferSamples;
    private int sizeBuffer;

    public HeadBuffer(int sizeBuffer) {
        headBuffer = new short[sizeBuffer];
        headBufferSamples = 0;
        this.sizeBuffer = sizeBuffer;
    }

    /**
     * Replaces the current array and its read position. Unread samples of the previous array are
     * not carried over, so this should follow a false result from get.
     */
    public void addArray(short[] samples) {
        mainBuffer = samples;
        mainBufferSamples = samples.length;
        mainBufferHead = 0;
    }

    /**
     * Drops the samples kept for the next block; get has already emptied the current array.
     */
    public void clear() {
        headBufferSamples = 0;
    }

    public boolean get(short[] buffer) {
        boolean result = true;
        // A block is emitted only when more than sizeBuffer samples are available. For example,
        // with sizeBuffer 4, 1 kept sample and a 6-sample array: 7 > 4, so the output is the 1
        // kept sample plus 3 from the array. The next call finds 3 + 0 ≤ 4 and keeps those 3. An
        // exact total of 4 is also kept rather than emitted, so the head buffer never holds more
        // than sizeBuffer samples.
        if (mainBufferSamples + headBufferSamples > sizeBuffer) {
            if (headBufferSamples > 0) {
                System.arraycopy(headBuffer, 0, buffer, 0, headBufferSamples);
                // Only enough samples are taken from the array to fill the block after the kept
                // samples.
                System.arraycopy(mainBuffer, mainBufferHead, buffer, headBufferSamples, sizeBuffer - headBufferSamples);
                mainBufferSamples -= sizeBuffer - headBufferSamples;
                mainBufferHead += sizeBuffer - headBufferSamples;
                headBufferSamples = 0;
            } else {
                System.arraycopy(mainBuffer, mainBufferHead, buffer, 0, sizeBuffer);
                mainBufferSamples -= sizeBuffer;
                mainBufferHead += sizeBuffer;
            }
        } else {
            result = false;
            // Append the remaining samples after those already kept in the head buffer
            System.arraycopy(mainBuffer, mainBufferHead, headBuffer, headBufferSamples, mainBufferSamples);
            mainBufferHead += mainBufferSamples;
            headBufferSamples += mainBufferSamples;
            mainBufferSamples -= mainBufferSamples;
            mainBuffer = null;
        }
        return result;
    }
}
