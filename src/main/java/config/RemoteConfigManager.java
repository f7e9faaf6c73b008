package config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.config.ConfigCache;
import app.config.ConfigContainer;
import app.config.FetchHandler;

import java.util.concurrent.Executor;
import java.util.regex.Pattern;

/**
 * The app's remote config: defaults from res/xml/remote_config_defaults.xml, values fetched from
 * the config server, which take effect once activated. A key that neither gives has no value.
 */
public final class RemoteConfigManager {
    /**
     * Must match the whole string, ignoring case. "Yes" and "ON" are true, while "2", " true" and
     * an empty value are false.
     */
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static RemoteConfigManager instance;

    public final Context context;
    /** Config work runs in order on the main looper's queue, after the caller's own step. */
    public final Executor executor;
    public final ConfigCache defaultsCache;
    public final ConfigCache fetchedCache;
    public final ConfigCache activeCache;
    public final FetchHandler fetchHandler;

    public RemoteConfigManager(Context context) {
        this.context = context;
        Handler handler = new Handler(Looper.getMainLooper());
        executor = handler::post;
        defaultsCache = new ConfigCache(executor);
        fetchedCache = new ConfigCache(executor);
        activeCache = new ConfigCache(executor);
        fetchHandler = new FetchHandler(context, executor, fetchedCache);
    }

    public static synchronized void setInstance(RemoteConfigManager manager) {
        instance = manager;
    }

    public static synchronized RemoteConfigManager getInstance() {
        // Fails fast rather than returning null, so setInstance must have run before any caller
        // gets here.
        if (instance == null) {
            throw new IllegalStateException("Remote config is not initialized: App.onCreate has not run.");
        }
        return instance;
    }

    /** Makes the last fetched values active, when they are newer than the active ones. */
    public boolean activate() {
        ConfigContainer fetched = fetchedCache.get();
        ConfigContainer active = activeCache.get();
        // With nothing active, any fetch is taken. Otherwise the fetch must be strictly later, so
        // an equal fetchTime returns false.
        if (fetched == null || (active != null && !fetched.fetchTime.after(active.fetchTime))) {
            return false;
        }
        activeCache.put(fetched);
        return true;
    }

    /** The active value, else the default, else null. */
    public String getValue(String key) {
        String value = valueIn(activeCache.get(), key);
        return value != null ? value : valueIn(defaultsCache.get(), key);
    }

    public String getString(String key) {
        String value = getValue(key);
        return value == null ? "" : value;
    }

    public long getLong(String key) {
        try {
            // A missing key gives "" and so 0, as does "12x"; " 42 " gives 42 after trimming.
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException notANumber) {
            return 0L;
        }
    }

    public boolean getBoolean(String key) {
        return TRUE.matcher(getString(key)).matches();
    }

    private static String valueIn(ConfigContainer config, String key) {
        // A key mapped to JSON null counts as absent, so the default applies.
        return config == null || config.configs.isNull(key) ? null : config.configs.optString(key);
    }
}
