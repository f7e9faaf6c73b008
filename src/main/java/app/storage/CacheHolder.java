/*
 * Holds one process-wide MergedContextHelper. It is created on the first getCache call from the
 * application context, or from the given context if that is null, and the same instance is
 * returned to every later caller.
 */
package app.storage;

import android.content.Context;

import compat.MergedContextHelper;

public final class CacheHolder {
    public static final CacheHolder instance = new CacheHolder();
    public MergedContextHelper cache = null;

    public static MergedContextHelper getCache(Context context) {
        CacheHolder cacheHolder = instance;
        MergedContextHelper cache;
        // Locking the singleton lets only one of several concurrent first calls create the helper.
        // Context arguments passed after creation are ignored.
        synchronized (cacheHolder) {
            if (cacheHolder.cache == null) {
                cacheHolder.cache = new MergedContextHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context, 7, 0);
            }
            cache = cacheHolder.cache;
        }
        return cache;
    }
}
