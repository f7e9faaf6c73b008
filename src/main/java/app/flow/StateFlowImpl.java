package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The state flow that ReadOnlyStateFlow wraps: one current value, read by getValue and handed to
 * each collector. A continuation re-entering collect with a null collector goes on with the one
 * it saved.
 */
public final class StateFlowImpl implements MutableStateFlow {
    private volatile Object value;

    public StateFlowImpl(Object initialValue) {
        this.value = initialValue;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final Object emit(Object newValue, CollectContinuation continuation) {
        // Only stores the value; collectors are not told, and they see it on their next collect or
        // getValue.
        value = newValue;
        return Unit.INSTANCE;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // A CollectContinuation passed back in is reused, so a resumed collect keeps its saved
        // collector. Any other continuation is wrapped.
        CollectContinuation state = continuation instanceof CollectContinuation
                ? (CollectContinuation) continuation : new CollectContinuation(this, continuation);
        if (collector == null) {
            collector = state.collector;
        }
        state.collector = collector;
        state.stateFlow = this;
        return collector.emit(value, state);
    }
}
