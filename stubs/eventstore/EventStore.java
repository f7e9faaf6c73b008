// Stands in for datatransport's SQLite event store: its database, clock and config, and steps run in a transaction.
package eventstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import clock.TimeSource;
import events.EventEncoding;

public final class EventStore implements CleanableStore, MetricsSource {
    public static final EventEncoding ENCODING = new EventEncoding("proto");
    public final SQLiteDatabase database;
    public final TimeSource clock;
    public final StoreConfig config;

    public EventStore(SQLiteDatabase database, TimeSource clock, StoreConfig config) {
        this.database = database;
        this.clock = clock;
        this.config = config;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /** Runs the step on the database in one transaction, which is kept only if the step returns. */
    public Object inTransaction(Function step) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            Object result = step.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    public static Object useCursor(Cursor cursor, Function step) {
        return tryWithCursor(cursor, step);
    }

    /** Applies the function to the cursor and closes it. */
    public static Object tryWithCursor(Cursor cursor, Function function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** The event store's Function: maps one value (a database or a cursor) to a result. */
    public interface Function {
        Object apply(Object value);
    }
}
