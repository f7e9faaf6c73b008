// Stands in for Play Billing's ProductDetails.PricingPhase.
package json;

import org.json.JSONObject;

public final class JsonItem {
    public final long priceAmountMicros;
    public final String formattedPrice;

    public JsonItem(JSONObject json) {
        priceAmountMicros = json.optLong("priceAmountMicros");
        formattedPrice = json.optString("formattedPrice");
    }
}
