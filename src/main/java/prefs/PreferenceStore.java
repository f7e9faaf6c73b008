package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** The app's one preferences file: the default SharedPreferences, under the names callers use. */
public final class PreferenceStore {
    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * All three names return the same default file, so values written through one are read through
     * the others.
     */
    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        return getPreferences(context);
    }

    public static SharedPreferences obtain(Context context) {
        return getPreferences(context);
    }
}
