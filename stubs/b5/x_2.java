// Stands in for Play Billing's PendingPurchasesParams.
package b5;

public final class x_2 {
}
