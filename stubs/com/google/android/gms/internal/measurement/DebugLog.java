// Stands in for the app's debug log helper.
package com.google.android.gms.internal.measurement;

import android.util.Log;

public final class DebugLog {
    public static void log(String message) {
        Log.d("Billing", message);
    }
}
