/*
 * Holds the local state of a suspended StateFlowImpl.collect call so that it can resume where it
 * left off.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.Job;

public final class CollectContinuation extends ContinuationImpl {
    public Job job;
    public Object value;
    public Object result;
    public int label;
    public StateFlowImpl stateFlow;
    public FlowCollector collector;
    public StateSlot slot;
    public final StateFlowImpl owner;

    public CollectContinuation(StateFlowImpl owner, Continuation continuation) {
        super(continuation);

        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Follows the Kotlin state-machine convention that a set sign bit marks a resumed call, so
        // collect reuses this object.
        this.label = label | Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
