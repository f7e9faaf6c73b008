// Stands in for Play Billing's BillingFlowParams.ProductDetailsParams.
package x1;

import com.google.android.gms.internal.measurement.BillingHelper;

public final class d_2 {
    public final k_2 a;
    public final String b;

    public d_2(BillingHelper builder) {
        a = (k_2) builder.v;
        b = (String) builder.w;
    }
}
