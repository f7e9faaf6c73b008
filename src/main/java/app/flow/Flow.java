package app.flow;

/**
 * Delivers values to the collector; may suspend through the continuation.
 */
public interface Flow {
    Object collect(FlowCollector collector, t8.e_2 continuation);
}
