package app.storage;

import android.content.Context;

import compat.AppService;

public final class CacheHolder {
    public static final CacheHolder instance = new CacheHolder();
    public AppService cache = null;

    /**
     * Lazily creates one shared instance. The lock on instance stops two concurrent first calls
     * from each building one.
     */
    public static AppService getCache(Context context) {
        CacheHolder cacheHolder = instance;
        AppService cache;
        synchronized (cacheHolder) {
            if (cacheHolder.cache == null) {
                // Prefers the application context so the shared object does not keep a short-lived
                // context alive.
                cacheHolder.cache = new AppService(context.getApplicationContext() != null ? context.getApplicationContext() : context, 7, 0);
            }
            cache = cacheHolder.cache;
        }
        return cache;
    }
}
