package app.config;

import app.tasks.TaskHandle;

import java.util.concurrent.Executor;

/** Holds one config set (defaults, fetched or active); put stores it on the config executor. */
public final class ConfigCache {
    private final Executor executor;
    /**
     * Volatile, so get on any thread sees the container the executor stored last.
     */
    private volatile ConfigContainer config;

    public ConfigCache(Executor executor) {
        this.executor = executor;
    }

    public ConfigContainer get() {
        return config;
    }

    public TaskHandle put(ConfigContainer container) {
        return app.tasks.MergedTasksAndLogging.call(executor, () -> config = container);
    }
}
