/*
 * Collector slot that records its position in the shared flow's buffer.
 */
package app.flow;

public abstract class SharedFlowSlot extends AbstractSharedFlowSlot {
    public long index;
}
