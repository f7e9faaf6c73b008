// Stands in for Play Billing's SubscriptionOfferDetails as the purchase flow reads it: a is the
// offer token.
package x1;

public class j_2 {
    public final String a;

    public j_2(String offerToken) {
        a = offerToken;
    }
}
