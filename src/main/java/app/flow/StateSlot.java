package app.flow;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.internal.AbstractSharedFlowKt;
import kotlinx.coroutines.internal.Symbol;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * allocateLocked claims the slot only while its state is null, marking it with NONE.
 */
public final class StateSlot extends AbstractSharedFlowSlot {
    public static final AtomicReferenceFieldUpdater stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater(StateSlot.class, Object.class, "_state");
    private static final Symbol NONE = new Symbol("NONE");
    private volatile Object _state;

    @Override // AbstractSharedFlowSlot
    public final boolean allocateLocked(StateFlow stateFlow) {
        boolean allocated;
        if (stateUpdater.get(this) != null) {
            allocated = false;
        } else {
            stateUpdater.set(this, NONE);
            allocated = true;
        }
        return allocated;
    }

    /**
     * Resets the state to null so allocateLocked can claim the slot again.
     */
    public final Continuation[] free(Object flow) {
        stateUpdater.set(this, null);
        return AbstractSharedFlowKt.EMPTY_RESUMES;
    }
}
