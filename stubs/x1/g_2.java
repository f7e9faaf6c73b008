// Stands in for Play Billing's BillingResult with its builder (b code, c debug message).
package x1;

import billingapi.BillingResult;

public final class g_2 extends BillingResult {
    public int b;
    public String c;

    public g_2(int responseCode, String debugMessage) {
        super(responseCode, debugMessage);
        b = responseCode;
        c = debugMessage;
    }

    public static g_2 b() {
        return new g_2(0, "");
    }

    public g_2 a() {
        return new g_2(b, c);
    }
}
