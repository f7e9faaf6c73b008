// Stands in for Firebase analytics connector's checks: the blocked origins and the event checks.
package com.google.firebase.analytics.connector.internal;

import android.os.Bundle;

import java.util.Collections;
import java.util.Set;

public final class EventChecks {
    public static final Set BLOCKED_ORIGINS = Collections.emptySet();

    public static boolean isEventNameAllowed(String name, Bundle params) {
        return name != null && !name.isEmpty();
    }

    public static boolean isEventAllowed(String origin, String name, Bundle params) {
        return origin != null && name != null;
    }
}
