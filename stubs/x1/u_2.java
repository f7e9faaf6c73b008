// Stands in for Play Billing's buy-intent request: the stand-in store answers
// BILLING_UNAVAILABLE, so no purchase flow starts.
package x1;

import android.os.Bundle;

import billingapi.BillingResults;
import billingapi.PlayBillingClient;

import java.util.concurrent.Callable;

public final class u_2 implements Callable {
    public u_2(PlayBillingClient client, int apiVersion, String sku, String skuType, f_2 params, Bundle extras) {
    }

    @Override
    public Object call() {
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", BillingResults.BILLING_UNAVAILABLE.responseCode);
        response.putString("DEBUG_MESSAGE", BillingResults.BILLING_UNAVAILABLE.debugMessage);
        return response;
    }
}
