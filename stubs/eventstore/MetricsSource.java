// Stands in for datatransport's ClientHealthMetricsStore: the store the dropped-event counts are loaded from.
package eventstore;

public interface MetricsSource {}
