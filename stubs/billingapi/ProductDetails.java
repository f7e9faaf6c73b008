// Stands in for Play Billing's ProductDetails, read from its JSON ("productId", "type",
// "subscriptionOfferDetails"); only a test's own call puts one in the stand-in's catalogue.
package billingapi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProductDetails extends x1.k_2 {
    public final String productId;
    public final String productType;
    public final ArrayList subscriptionOfferDetails;

    public ProductDetails(String json) throws JSONException {
        this(new JSONObject(json));
    }

    private ProductDetails(JSONObject json) {
        super(json, offers(json.optJSONArray("subscriptionOfferDetails")));
        productId = c;
        productType = d;
        subscriptionOfferDetails = h;
    }

    private static ArrayList offers(JSONArray list) {
        ArrayList offers = new ArrayList();
        for (int i = 0; list != null && i < list.length(); i++) {
            offers.add(new SubscriptionOfferDetails(list.optJSONObject(i)));
        }
        return offers;
    }
}
