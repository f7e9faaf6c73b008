package app.remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import config.RemoteConfigManager;

import java.util.concurrent.Callable;

/** Kind 0: stores the config settings (the minimum fetch interval) in the fetch metadata. */
public final class SettingsCallable implements Callable {
    public final RemoteConfigManager manager;
    public final int kind;
    public final FirebaseRemoteConfigSettings settings;

    public SettingsCallable(RemoteConfigManager manager, int kind, FirebaseRemoteConfigSettings settings) {
        this.manager = manager;
        this.kind = kind;
        this.settings = settings;
    }

    @Override
    public Object call() {
        // commit, not apply: the interval is on disk before call returns. It is read back under
        // this key as the fetch interval setting.
        manager.fetchHandler.metadata.prefs.edit().putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchIntervalInSeconds).commit();
        return null;
    }
}
