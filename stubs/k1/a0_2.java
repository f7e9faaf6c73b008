// Stands in for Room's RoomTrackingLiveData: runs its query off the main thread while observed,
// and again after each change to the database.
package k1;

import androidx.lifecycle.LiveData;

import java.util.concurrent.Callable;

public final class a0_2 extends LiveData {
    private final v_2 database;
    private final Callable query;

    a0_2(v_2 database, Callable query) {
        this.database = database;
        this.query = query;
    }

    @Override
    protected void onActive() {
        database.e.liveQueries.add(this);
        refresh();
    }

    @Override
    protected void onInactive() {
        database.e.liveQueries.remove(this);
    }

    void refresh() {
        database.queryExecutor.execute(() -> {
            try {
                postValue(query.call());
            } catch (Exception e) {
                throw new RuntimeException("Exception while computing database live data.", e);
            }
        });
    }
}
