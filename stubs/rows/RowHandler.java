// Stands in for the event store's cursor step that reads (log source, reason, dropped count) rows into a metrics report.
package rows;

import android.database.Cursor;

import eventstore.EventStore;
import metrics.MetricsReport;

import java.util.HashMap;
import java.util.Map;

public final class RowHandler implements EventStore.Function {
    public final EventStore store;
    public final Map map;
    public final Object builder;
    public final int kind;

    public RowHandler(EventStore store, Map map, Object builder, int kind) {
        this.store = store;
        this.map = map;
        this.builder = builder;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        Cursor cursor = (Cursor) value;
        while (cursor.moveToNext()) {
            String logSource = cursor.getString(0);
            Map<Integer, Long> counts = (Map<Integer, Long>) map.get(logSource);
            if (counts == null) {
                counts = new HashMap<>();
                map.put(logSource, counts);
            }
            counts.put(cursor.getInt(1), cursor.getLong(2));
        }
        return new MetricsReport(map);
    }
}
