package app.config;

import android.content.Context;

import app.tasks.TaskHandle;

import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.remoteconfig.internal.ConfigFetchHttpClient;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONObject;

/** Fetches the config values from the server into the fetched cache. */
public final class FetchHandler {
    /**
     * In seconds: 43200 s is 12 hours.
     */
    public static final long defaultMinimumFetchInterval = 43200L;

    public final ConfigMetadata metadata;
    public final Map customHeaders = new HashMap();
    public final FirebaseInstallations installations = new FirebaseInstallations();
    public final Executor executor;
    private final ConfigCache fetchedCache;
    private final ConfigFetchHttpClient client = new ConfigFetchHttpClient();

    public FetchHandler(Context context, Executor executor, ConfigCache fetchedCache) {
        this.metadata = new ConfigMetadata(context);
        this.executor = executor;
        this.fetchedCache = fetchedCache;
    }

    /**
     * Fetches unless the last successful fetch is younger than the interval; the task fails when
     * the server cannot be reached.
     */
    public TaskHandle fetch(String installationId, long minimumFetchIntervalSeconds, Map headers) throws Exception {
        long now = System.currentTimeMillis();
        long lastFetch = metadata.prefs.getLong("last_fetch_time_in_millis", -1L);
        // The cached set is returned only if a fetch succeeded before (stored time of at least 0)
        // and a fetched set is in memory. For example, with an interval of 43200 s, a call 10
        // hours after the last fetch gets the cached set.
        if (lastFetch >= 0 && now - lastFetch < minimumFetchIntervalSeconds * 1000L && fetchedCache.get() != null) {
            return app.tasks.MergedTasksAndLogging.forResult(fetchedCache.get());
        }
        JSONObject values = client.fetch(installationId, headers);
        // Stored only after client.fetch has returned, so a failed fetch does not start a new
        // interval. The time is the one taken before the request.
        metadata.prefs.edit().putLong("last_fetch_time_in_millis", now).apply();
        return fetchedCache.put(new ConfigContainer(values, new Date(now)));
    }
}
