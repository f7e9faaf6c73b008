package app.remoteconfig;

import androidx.emoji2.text.b0_2;

import config.RemoteConfigManager;

import java.util.concurrent.Callable;

/** Kind 0: stores the config settings (the minimum fetch interval) in the fetch metadata. */
public final class SettingsCallable implements Callable {
    public final RemoteConfigManager manager;
    public final int kind;
    public final b0_2 settings;

    public SettingsCallable(RemoteConfigManager manager, int kind, b0_2 settings) {
        this.manager = manager;
        this.kind = kind;
        this.settings = settings;
    }

    @Override
    public Object call() {
        manager.fetchHandler.metadata.prefs.edit().putLong("minimum_fetch_interval_in_seconds", settings.b).commit();
        return null;
    }
}
