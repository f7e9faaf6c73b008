// Stands in for androidx.core.util.Pools: the Pool contract that app/pool implements.
package androidx.core.util;

public final class Pools {
    public interface Pool<T> {
        T acquire();

        boolean release(T instance);
    }
}
