package app.config;

import android.content.Context;
import android.content.SharedPreferences;

/** The fetch settings and the time of the last successful fetch, kept in their own preferences. */
public final class ConfigMetadata {
    public final SharedPreferences prefs;

    public ConfigMetadata(Context context) {
        // A separate preference file private to the app; FetchHandler and SettingsCallable use its
        // keys.
        prefs = context.getSharedPreferences("frc_metadata", Context.MODE_PRIVATE);
    }
}
