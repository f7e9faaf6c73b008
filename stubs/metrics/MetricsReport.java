// Stands in for datatransport's ClientMetrics: dropped-event counts per log source.
package metrics;

import java.util.Map;

public final class MetricsReport {
    public static final int INITIAL_SIZE = 4;
    public final Map<String, Map<Integer, Long>> droppedEvents;

    public MetricsReport(Map<String, Map<Integer, Long>> droppedEvents) {
        this.droppedEvents = droppedEvents;
    }
}
