// Stands in for Play Billing's PendingPurchasesParams.Builder.
package b0;

public final class f_2 {
    public boolean a;

    public f_2(int kind) {
    }
}
