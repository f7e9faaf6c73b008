// Stands in for kotlinx.coroutines.CancellableContinuationImpl: o() gives the result or the suspension marker; f() resumes.
package i9;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class g_2 implements t8.e_2 {
    private static final Object NONE = new Object();
    private final kotlin.coroutines.Continuation delegate;
    private Object result = NONE;
    private boolean suspended;
    public d_2 cancelHandler;

    public g_2(kotlin.coroutines.Continuation delegate) {
        this.delegate = delegate;
    }

    @Override
    public CoroutineContext getContext() {
        return delegate.getContext();
    }

    // initCancellability: nothing cancels this stand-in.
    public void p() {}

    public void r(d_2 handler) {
        cancelHandler = handler;
    }

    @Override
    public void resumeWith(Object value) {
        boolean resume;
        synchronized (this) {
            if (result != NONE) {
                return;
            }
            result = value;
            resume = suspended;
        }
        if (resume) {
            delegate.resumeWith(value);
        }
    }

    public synchronized Object o() {
        if (result == NONE) {
            suspended = true;
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }
        return result;
    }
}
