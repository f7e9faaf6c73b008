// Stands in for Play Billing's BillingFlowParams.SubscriptionUpdateParams: u proration mode, v
// replacement mode, w the old purchase token, x the original external transaction id.
package androidx.activity.result;

public final class i_2 {
    public int u;
    public int v;
    public Object w;
    public Object x;
}
