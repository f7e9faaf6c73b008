// Stands in for Play Billing's request timeout: answers the listener with SERVICE_TIMEOUT.
package androidx.appcompat.widget;

import app.billing.SkuDetailsListener;
import app.callback.TaskDispatcher;

import billingapi.BillingResult;
import billingapi.PlayBillingClient;

import java.util.ArrayList;

public final class TimeoutTask implements Runnable {
    private final Object listener;
    private final int kind;

    public TimeoutTask(PlayBillingClient client, Object listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        BillingResult timeout = new BillingResult(-3, "Timeout communicating with service.");
        if (kind == 4) {
            ((SkuDetailsListener) listener).onSkuDetailsResponse(timeout, new ArrayList());
        } else {
            ((TaskDispatcher) listener).handleQueryPurchases(timeout, new ArrayList());
        }
    }
}
