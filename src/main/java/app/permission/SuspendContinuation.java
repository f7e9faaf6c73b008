/*
 * Coroutine continuation for PermissionFragment.requestPermissionsIfNeeded. When resumed, it
 * stores the result, flags the label and calls that method again with itself, so the method
 * continues from the point recorded here.
 */
package app.permission;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public PermissionFragment first;
    public String[] names;
    public int label;
    public Object result;
    public final PermissionFragment owner;

    public SuspendContinuation(PermissionFragment owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the call as a resumption.
        this.label = this.label | Integer.MIN_VALUE;

        return owner.requestPermissionsIfNeeded(null, this);
    }
}
