package app.flow;

/**
 * The state flow that ReadOnlyStateFlow wraps: one current value, read by getValue and handed to
 * each collector. A continuation re-entering collect with a null collector goes on with the one
 * it saved.
 */
public final class ClientSession implements MutableStateFlow {
    private volatile Object value;

    public ClientSession(Object initialValue) {
        this.value = initialValue;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final Object emit(Object newValue, CollectContinuation continuation) {
        value = newValue;
        return q8.j_2.a;
    }

    @Override
    public final Object collect(FlowCollector collector, t8.e_2 continuation) {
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
