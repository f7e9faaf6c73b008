// Stands in for kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot.
package app.flow;

public abstract class AbstractSharedFlowSlot {
    public boolean allocateLocked(StateFlow flow) {
        // Always false; kotlinx's StateFlow slot returns true when free.
        return false;
    }
}
