// Stands in for Play Billing's log event factory under the purchase flow's name.
package com.bumptech.glide;

import com.google.android.gms.internal.play_billing.a2_2;

public final class c_2 {
    public static a2_2 G(int reason, int operation, billingapi.BillingResult result) {
        return new a2_2(BillingEventFactory.create(reason, operation, result));
    }

    public static a2_2 H(int operation) {
        return new a2_2("billing operation " + operation);
    }
}
