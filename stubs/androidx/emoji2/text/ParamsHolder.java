// Stands in for Play Billing's QueryPurchasesParams and its builder (the copy constructor builds).
package androidx.emoji2.text;

public final class ParamsHolder {
    public String productType;

    public ParamsHolder(int unused) {
    }

    public ParamsHolder(ParamsHolder builder) {
        productType = builder.productType;
    }
}
