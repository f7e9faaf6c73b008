// Stands in for Play Billing's empty immutable list.
package com.google.android.gms.internal.play_billing;

import java.util.Collections;
import java.util.List;

public final class EmptyProductList {
    public static final List INSTANCE = Collections.emptyList();
}
