/*
 * Accepts one emitted value per call, together with the collector's continuation.
 */
package app.flow;

public interface FlowCollector {
    Object emit(Object value, CollectContinuation continuation);
}
