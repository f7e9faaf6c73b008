// Stands in for Play Billing's BillingFlowParams.Builder: u personalized offer, v the product
// params, w the subscription update builder.
package androidx.activity;

import java.util.ArrayList;

public final class p {
    public boolean u;
    public ArrayList v;
    public Object w = new x1.e_2();

    public p(int kind) {
    }
}
