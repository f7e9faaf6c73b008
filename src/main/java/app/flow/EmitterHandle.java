/*
 * Removes a cancelled emitter's queued entry from a SharedFlowImpl; emit registers it with
 * disposeOnCancellation.
 */
package app.flow;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.internal.Symbol;

import kotlin.jvm.internal.Intrinsics;

public final class EmitterHandle implements DisposableHandle {
    public final SharedFlowImpl flow;
    public final long index;
    public final Object value;
    public final CancellableContinuationImpl cont;

    public EmitterHandle(SharedFlowImpl flow, long index, Object value, CancellableContinuationImpl continuation) {
        this.flow = flow;
        this.index = index;
        this.value = value;
        this.cont = continuation;
    }

    @Override // kotlinx.coroutines.DisposableHandle
    public final void dispose() {
        SharedFlowImpl flow = this.flow;
        synchronized (flow) {
            // An index below the head has already left the buffer, so nothing is cleared.
            if (index >= flow.getHead()) {
                Object[] buffer = flow.buffer;
                Intrinsics.checkNotNull(buffer);
                int slot = (int) index;
                // Only clear the slot if it still holds this emitter
                if (buffer[buffer.length - 1 & slot] == this) {
                    Symbol noValue = kotlinx.coroutines.flow.SharedFlowKt.NO_VALUE;
                    buffer[slot & buffer.length - 1] = noValue;
                    flow.trimQueue();
                }
            }
        }
    }
}
