package provider;

import android.app.Application;

/** The application, as App.onCreate stored it. */
public final class AppContextProvider {
    public static Application getApplication() {
        // A stored context that is not an Application fails this cast with ClassCastException.
        return (Application) com.bumptech.glide.MergedHelpers.appContext;
    }
}
