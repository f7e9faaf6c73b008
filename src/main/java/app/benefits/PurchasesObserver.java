/*
 * Observes live data for the purchases screen by action code. Codes 0 and 1 copy the annual and
 * weekly purchased flags into the fragment, and any other code fills the price texts from a
 * product map. PurchaseClickListener reads those flags to decide whether to start a purchase.
 */
package app.benefits;

import androidx.lifecycle.Observer;

import com.seltalor.earspy.R;
import com.seltalor.earspy.benefits.PurchasesFragment;

import app.billing.ProductEntry;

import java.util.Map;

public final class PurchasesObserver implements Observer {
    public final int action;
    public final PurchasesFragment fragment;

    public PurchasesObserver(PurchasesFragment purchasesFragment, int i) {
        this.action = i;
        this.fragment = purchasesFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.action;
        PurchasesFragment fragment = this.fragment;
        switch (i) {
            case 0:
            Boolean bool = (Boolean) obj;
            int i2 = PurchasesFragment.DEFAULT_CODE;
            // A null value is ignored, so the fragment keeps its previous flag.
            if (bool != null) {
                fragment.annualPurchased = bool.booleanValue();
                return;
            }
            return;
            case 1:
            Boolean bool2 = (Boolean) obj;
            int i3 = PurchasesFragment.DEFAULT_CODE;
            if (bool2 != null) {
                fragment.weeklyPurchased = bool2.booleanValue();
                return;
            }
            return;
            default:
            Map productEntryMap = (Map) obj;
            int i4 = PurchasesFragment.DEFAULT_CODE;
            ProductEntry weekEntry = (ProductEntry) productEntryMap.get("earspy_subscription_weekly");
            ProductEntry yearEntry = (ProductEntry) productEntryMap.get("earspy_subscription_annual");
            // Each label is updated only when its product is in the map; a missing entry leaves
            // the earlier text in place.
            if (weekEntry != null) {
                fragment.weekText.setText(fragment.getResources().getString(R.string.access_for_a_week, weekEntry.name));
            }
            if (yearEntry != null) {
                fragment.yearText.setText(fragment.getResources().getString(R.string.access_for_a_year, yearEntry.name));
                return;
            }
            return;
        }
    }
}
