// Stands in for a merged Play Billing class: the Product builder (productId, productType), the
// ProductDetailsParams builder (v details, w offer token) and the event logger (logEvent, E, G).
package com.google.android.gms.internal.measurement;

import android.util.Log;

import billingapi.Product;

public final class BillingHelper {
    public String productId;
    public String productType;
    public Object v;
    public Object w;

    public BillingHelper(int kind, Object unused) {
    }

    public Product build() {
        return new Product(productId, productType);
    }

    public void logEvent(Object event) {
        Log.d("BillingClient", String.valueOf(event));
    }

    public void E(Object event) {
        logEvent(event);
    }

    public void G(Object event) {
        logEvent(event);
    }
}
