// Stands in for Play Billing's immutable list.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ImmutableProductList {
    public static final ListCursor EMPTY_CURSOR = new ListCursor();

    public static List copyOf(List list) {
        return Collections.unmodifiableList(new ArrayList(list));
    }
}
