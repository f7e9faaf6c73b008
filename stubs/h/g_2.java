// Stands in for Room's SharedSQLiteStatement of the purchaseInfo DAO: one compiled REPLACE,
// claimed through a flag.
package h;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.LazyKt;

public final class g_2 {
    public final Object u;
    public final Object v = new AtomicBoolean(false);
    public final Object w;

    public g_2(Object repository, k1.v_2 database) {
        u = database;
        w = LazyKt.lazy(() -> database.n("REPLACE INTO purchaseInfo VALUES(?,?)"));
    }
}
