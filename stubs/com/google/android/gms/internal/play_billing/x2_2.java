// Stands in for Play Billing's ImmutableList.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.List;

public class x2_2 extends ArrayList {
    public static final v2_2 v = new v2_2();

    public x2_2(List items) {
        super(items);
    }

    public static x2_2 m(List items) {
        return new x2_2(items);
    }
}
