// Stands in for Play Billing's request tasks: kind 0 queries product details, kind 3 the owned
// purchases; the answer goes to the listener on the main thread.
package billingapi;

import app.billing.SkuDetailsListener;
import app.callback.TaskDispatcher;

import java.util.ArrayList;

public final class BillingTask implements java.util.concurrent.Callable {
    private final PlayBillingClient client;
    private final Object request;
    private final Object listener;
    private final int kind;

    public BillingTask(PlayBillingClient client, Object request, Object listener, int kind) {
        this.client = client;
        this.request = request;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public Object call() {
        if (kind == 0) {
            ArrayList found = new ArrayList();
            for (Object product : ((ProductQuery) request).productList) {
                for (x1.k_2 details : PlayBillingClient.catalogue) {
                    if (details.c.equals(((Product) product).productId)) {
                        found.add(details);
                    }
                }
            }
            client.c.post(() -> ((SkuDetailsListener) listener).onSkuDetailsResponse(BillingResults.OK, found));
        } else {
            // All added purchases, whatever type was asked; Play Billing returns only that type.
            ArrayList owned = new ArrayList(PlayBillingClient.purchases);
            client.c.post(() -> ((TaskDispatcher) listener).handleQueryPurchases(BillingResults.OK, owned));
        }
        return null;
    }
}
