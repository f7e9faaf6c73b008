/*
 * Defines the fixed subscription catalogue: a list of three Product entries (weekly, monthly and
 * annual), built once during class initialisation. Every entry has product type subs, which lets
 * querySkuDetails pass its check that all products share one type.
 */
package app.billing;

import billingapi.Product;

import com.bumptech.glide.StaticHelpers;
import com.google.android.gms.internal.measurement.BillingHelper;

import java.util.List;

public final class SubscriptionIds {
    public static final List subscriptionProducts;

    static {
        StaticHelpers.listOf(new String[]{"earspy_subscription_weekly", "earspy_subscription_monthly", "earspy_subscription_annual"});
        // The array order sets the list order: weekly, monthly, annual.
        Product[] products = new Product[3];
        BillingHelper weeklyBuilder = new BillingHelper(9, null);
        weeklyBuilder.productId = "earspy_subscription_weekly";
        weeklyBuilder.productType = "subs";
        products[0] = weeklyBuilder.build();
        BillingHelper monthlyBuilder = new BillingHelper(9, null);
        monthlyBuilder.productId = "earspy_subscription_monthly";
        monthlyBuilder.productType = "subs";
        products[1] = monthlyBuilder.build();
        BillingHelper annualBuilder = new BillingHelper(9, null);
        annualBuilder.productId = "earspy_subscription_annual";
        annualBuilder.productType = "subs";
        products[2] = annualBuilder.build();
        subscriptionProducts = StaticHelpers.listOf(products);
    }
}
