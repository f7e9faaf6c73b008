// Stands in for Play Billing's ProductDetails as the purchase flow reads it: b its JSON, c the
// id, d the type, f and g its tokens, h the offers; a() the one-time offer (none for subscriptions).
package x1;

import java.util.ArrayList;

import org.json.JSONObject;

public class k_2 {
    public final JSONObject b;
    public final String c;
    public final String d;
    public final String f;
    public final String g;
    public final ArrayList h;

    public k_2(JSONObject json, ArrayList offers) {
        b = json;
        c = json.optString("productId");
        d = json.optString("type");
        f = json.optString("skuDetailsToken");
        g = json.optString("serializedDocid");
        h = offers;
    }

    public j_2 a() {
        return null;
    }
}
