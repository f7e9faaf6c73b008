// Stands in for Play Billing's older buy-intent request: answered like u_2.
package x1;

import billingapi.PlayBillingClient;

import java.util.concurrent.Callable;

public final class t_2 implements Callable {
    public t_2(PlayBillingClient client, String sku, String skuType, int kind) {
    }

    @Override
    public Object call() {
        return new u_2(null, 0, null, null, null, null).call();
    }
}
