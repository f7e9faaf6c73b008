// Stands in for the event store's clean-up step: deletes the events stored before the cutoff, giving their count.
package eventstore;

import android.database.sqlite.SQLiteDatabase;

public final class CleanUpTask implements EventStore.Function {
    public final EventStore store;
    public final long cutoffMillis;

    public CleanUpTask(EventStore store, long cutoffMillis) {
        this.store = store;
        this.cutoffMillis = cutoffMillis;
    }

    @Override
    public Object apply(Object database) {
        return ((SQLiteDatabase) database).delete("events", "timestamp_ms < ?", new String[]{String.valueOf(cutoffMillis)});
    }
}
