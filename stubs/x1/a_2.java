// Stands in for Play Billing's BillingClient.Builder.
package x1;

import android.content.Context;

import billingapi.PurchasesUpdatedListener;

public final class a_2 {
    public Object a;
    public PurchasesUpdatedListener b;

    public a_2(Context context) {
    }
}
