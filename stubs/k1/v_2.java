// Stands in for Room's RoomDatabase (with its open helper and writable database): runs the SQL on
// the framework's SQLite and tells its tracking live data when a table changes.
package k1;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class v_2 {
    public final Tracker e = new Tracker();
    public final Executor queryExecutor = Executors.newSingleThreadExecutor();
    private final SQLiteOpenHelper helper;

    /** Room's InvalidationTracker: the live queries to run again when their tables change. */
    public final class Tracker {
        final CopyOnWriteArrayList<a0_2> liveQueries = new CopyOnWriteArrayList<>();

        public a0_2 b(String[] tables, Callable query) {
            return new a0_2(v_2.this, query);
        }

        void changed() {
            for (a0_2 liveQuery : liveQueries) {
                liveQuery.refresh();
            }
        }
    }

    protected v_2(Context context, String name, String createSql) {
        helper = new SQLiteOpenHelper(context, name, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL(createSql);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    private SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    /** assertNotMainThread and assertNotSuspendingTransaction: nothing to check here. */
    public void a() {
    }

    public void b() {
    }

    /** beginTransaction */
    public void i() {
        db().beginTransaction();
    }

    /** endTransaction; a change made in it reaches the live queries. */
    public void j() {
        db().endTransaction();
        if (!db().inTransaction()) {
            e.changed();
        }
    }

    /** The open helper, and its writable database: both are this database here. */
    public v_2 f() {
        return this;
    }

    public v_2 v() {
        return this;
    }

    /** compileStatement */
    public n1.i_2 n(String sql) {
        return new n1.i_2(db().compileStatement(sql));
    }

    /** setTransactionSuccessful */
    public void l() {
        db().setTransactionSuccessful();
    }

    public Cursor query(y_2 query) {
        return db().rawQuery(query.sql, query.args);
    }
}
