// Stands in for Play Billing's fixed results.
package billingapi;

public final class BillingResults {
    public static final BillingResult OK = new BillingResult(0, "");
    public static final BillingResult SERVICE_DISCONNECTED = new BillingResult(-1, "Service connection is disconnected.");
    public static final BillingResult FEATURE_NOT_SUPPORTED = new BillingResult(-2, "Feature not supported.");
    public static final BillingResult BILLING_UNAVAILABLE = new BillingResult(3, "Billing stand-in: nothing can be bought here.");
    public static final BillingResult INVALID_PRODUCT_TYPE = new BillingResult(5, "Invalid product type.");
    public static final BillingResult ITEM_NOT_OWNED = new BillingResult(8, "Item not owned.");
}
