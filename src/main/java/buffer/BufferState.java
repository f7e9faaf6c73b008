package buffer;

/**
 * Ring of PCM blocks between the microphone thread and the encoder: the writer moves writeIndex,
 * the encoder moves readIndex; a full ring drops its oldest block.
 */
public final class BufferState {
    public final short[][] blocks;
    public int readIndex;
    public int writeIndex;

    public BufferState(int capacity) {
        blocks = new short[capacity][];
    }

    public synchronized void put(short[] block) {
        // The index wraps modulo capacity, so slots are reused in turn.
        blocks[writeIndex % blocks.length] = block;
        writeIndex++;
        // Overrun: with capacity 4 and readIndex 0, the fifth put makes writeIndex 5 and moves
        // readIndex to 1, dropping the oldest block.
        if (writeIndex - readIndex > blocks.length) {
            readIndex = writeIndex - blocks.length;
        }
    }

    /** The oldest unread block, or null when none is waiting. */
    public synchronized short[] take() {
        if (readIndex >= writeIndex) {
            return null;
        }
        return blocks[readIndex++ % blocks.length];
    }
}
