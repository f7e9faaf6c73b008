package app.firebase;

import android.content.Context;

import config.RemoteConfigManager;

/** Sets up the app's remote config for this application. */
public final class AppInitializer {
    public static void initialize(Context context) {
        // Uses the application context, so the shared manager does not keep an activity.
        RemoteConfigManager.setInstance(new RemoteConfigManager(context.getApplicationContext()));
    }
}
