package app.storage;

import android.content.Context;

import java.util.Objects;

/**
 * The checks MergedContextHelper makes on the context it is given.
 */
public final class Utils {
    public static void checkNotNull(Object value) {
        // Throws NullPointerException on null and otherwise returns.
        Objects.requireNonNull(value);
    }

    /**
     * Whether this app runs as an instant app.
     */
    public static boolean isInstantApp(Context context) {
        // PackageManager.isInstantApp exists from API 26.
        return context.getPackageManager().isInstantApp();
    }
}
