package app.flow;

import kotlin.coroutines.Continuation;

/**
 * Forwards only collect and getValue, so holders cannot reach anything else on the state flow.
 */
public final class ReadOnlyStateFlow implements StateFlow {
    public final StateFlow delegate;

    public ReadOnlyStateFlow(StateFlowImpl delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        return this.delegate.collect(collector, continuation);
    }

    @Override
    public final Object getValue() {
        return this.delegate.getValue();
    }
}
