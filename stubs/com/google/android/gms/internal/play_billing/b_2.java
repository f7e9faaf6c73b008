// Stands in for Play Billing's empty ImmutableList.
package com.google.android.gms.internal.play_billing;

import java.util.Collections;

public final class b_2 {
    public static final x2_2 y = new x2_2(Collections.emptyList());
}
