package app.flow;

import com.google.android.gms.internal.measurement.l4_2;
import kotlinx.coroutines.internal.Symbol;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * a claims the slot only while its state is null, marking it with r0_2.f.
 */
public final class StateSlot extends l9.b_2 {
    public static final AtomicReferenceFieldUpdater stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater(StateSlot.class, Object.class, "_state");
    private static final Symbol NONE = new Symbol("NONE");
    private volatile Object _state;

    @Override // l9.b_2
    public final boolean a(StateFlow stateFlow) {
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
     * Resets the state to null so a can claim the slot again.
     */
    public final t8.e_2[] free(Object obj) {
        stateUpdater.set(this, null);
        return l4_2.j;
    }
}
