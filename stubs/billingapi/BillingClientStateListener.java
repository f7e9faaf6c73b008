// Stands in for Play Billing's BillingClientStateListener.
package billingapi;

public interface BillingClientStateListener {
    /**
     * Play Billing's listener also has onBillingServiceDisconnected; this one does not.
     */
    void onBillingSetupFinished(BillingResult billingResult);
}
