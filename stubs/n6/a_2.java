// Stands in for Firebase analytics connector's checks: the blocked origins and the event checks.
package n6;

import android.os.Bundle;

import java.util.Collections;
import java.util.Set;

public final class a_2 {
    public static final Set b = Collections.emptySet();

    public static boolean a(String name, Bundle params) {
        return name != null && !name.isEmpty();
    }

    public static boolean b(String origin, String name, Bundle params) {
        return origin != null && name != null;
    }
}
