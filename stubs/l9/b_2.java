// Stands in for kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot (a = allocateLocked).
package l9;

public abstract class b_2 {
    public boolean a(app.flow.StateFlow flow) {
        return false;
    }
}
