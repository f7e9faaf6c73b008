// Stands in for Play Billing's ProductDetails.SubscriptionOfferDetails: its offer token and
// pricing phases.
package billingapi;

import app.registry2.ProviderRegistry;

import org.json.JSONObject;

public final class SubscriptionOfferDetails extends x1.j_2 {
    public final ProviderRegistry pricingPhases;

    public SubscriptionOfferDetails(JSONObject json) {
        super(json.optString("offerIdToken"));
        JSONObject phases = json.optJSONObject("pricingPhases");
        pricingPhases = new ProviderRegistry(phases == null ? null : phases.optJSONArray("pricingPhaseList"));
    }
}
