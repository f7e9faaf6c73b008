package buffer;

/**
 * Where the encoder's input buffer is read and written; equal indices mean nothing is buffered.
 */
public final class BufferState {
    public int readIndex;
    public int writeIndex;
}
