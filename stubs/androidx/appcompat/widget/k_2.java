// Stands in for Play Billing's task that hands a purchase-flow result to the purchases listener.
package androidx.appcompat.widget;

import billingapi.BillingResult;
import billingapi.PlayBillingClient;

public final class k_2 implements Runnable {
    private final PlayBillingClient client;
    private final BillingResult result;

    public k_2(PlayBillingClient client, BillingResult result, int kind) {
        this.client = client;
        this.result = result;
    }

    @Override
    public void run() {
        client.listener.onPurchasesUpdated(result, null);
    }
}
