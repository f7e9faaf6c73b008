package app.flow;

/**
 * index is the next absolute buffer index to read; dropHead raises it.
 */
public abstract class SharedFlowSlot extends l9.b_2 {
    public long index;
}
