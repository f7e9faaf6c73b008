// Stands in for kotlinx.coroutines.flow.internal.AbstractSharedFlow: its collector slots and their count.
package app.flow;

public abstract class AbstractSharedFlow {
    public AbstractSharedFlowSlot[] slots;
    public int nCollectors;
}
