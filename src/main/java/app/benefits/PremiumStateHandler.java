/*
 * A single Function1 whose action code chooses one of three behaviours. Code 0 reacts to a premium
 * flag by closing the screen and resetting progress, codes 1 and 2 save purchase state for the
 * annual or weekly product, and any other code renders subscription prices from a product map. The
 * Boolean codes share applyState, while the map case is handled inline in invoke. Each case writes
 * to the fragment's binding or billing view model, so the fragment must still hold them when this
 * runs.
 */
package app.benefits;

import android.view.View;

import app.billing.BillingViewModel;
import app.billing.ProductEntry;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.widget.BenefitsBinding;

import com.seltalor.earspy.R;

import java.util.Map;

public final class PremiumStateHandler extends Lambda implements Function1 {
    public final int action;
    public final BenefitsFragment fragment;

    public PremiumStateHandler(BenefitsFragment fragment, int i) {
        // Arity 1 matches the single argument that invoke takes.
        super(1);
        this.action = i;
        this.fragment = fragment;
    }

    public final void applyState(boolean z) {
        int i = this.action;
        BenefitsFragment fragment = this.fragment;
        switch (i) {
            // When z is true the screen closes, but the rest still runs. On the first open the
            // limited version note is hidden and the close button shown, and the purchase progress
            // bar is hidden in every case.
            case 0:
            if (z) {
                fragment.closeBenefits(fragment.startOpen);
            }
            if (fragment.firstOpen) {
                BenefitsBinding benefitsBinding = fragment.binding;
                View limitedVersion = benefitsBinding.tvLimitedVersion;
                limitedVersion.setVisibility(View.GONE);
                BenefitsBinding benefitsBinding2 = fragment.binding;
                View closeBenefits = benefitsBinding2.btnCloseBenefits;
                closeBenefits.setVisibility(View.VISIBLE);
            }
            BenefitsBinding benefitsBinding3 = fragment.binding;
            View pbPurchasing = benefitsBinding3.pbPurchasing;
            pbPurchasing.setVisibility(View.GONE);
            break;
            // Code 1 saves the annual flag. Through invoke, the default branch is reached only by
            // code 2 and saves the weekly flag.
            case 1:
            BillingViewModel billingViewModel = fragment.billingViewModel;
            billingViewModel.savePurchaseInfo("earspy_subscription_annual", z);
            break;
            default:
            BillingViewModel billingViewModel2 = fragment.billingViewModel;
            billingViewModel2.savePurchaseInfo("earspy_subscription_weekly", z);
            break;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit;
        int i = this.action;
        // Codes 0, 1 and 2 expect a Boolean and pass it to applyState; every other code expects a
        // map from product id to ProductEntry.
        if (i == 0) {
            applyState(((Boolean) obj).booleanValue());
            unit = Unit.INSTANCE;
        } else if (i == 1) {
            applyState(((Boolean) obj).booleanValue());
            unit = Unit.INSTANCE;
        } else if (i != 2) {
            // Shows the prices of the available subscriptions, or marks them unavailable.
            Map productEntryMap = (Map) obj;
            ProductEntry weekEntry = (ProductEntry) productEntryMap.get("earspy_subscription_weekly");
            ProductEntry yearEntry = (ProductEntry) productEntryMap.get("earspy_subscription_annual");
            BenefitsFragment benefitsFragment = this.fragment;
            // A missing weekly entry swaps the weekly price for its unavailable label. For
            // example, a map holding only the annual entry shows the annual price next to the
            // weekly unavailable label.
            if (weekEntry != null) {
                BenefitsBinding benefitsBinding = benefitsFragment.binding;
                View unavailableWeek = benefitsBinding.tvUnavailableWeek;
                unavailableWeek.setVisibility(View.GONE);
                BenefitsBinding benefitsBinding2 = benefitsFragment.binding;
                View weekText = benefitsBinding2.tvWeek;
                weekText.setVisibility(View.VISIBLE);
                BenefitsBinding benefitsBinding3 = benefitsFragment.binding;
                // The entry keeps the formatted price in name.
                benefitsBinding3.tvWeek.setText(benefitsFragment.getResources().getString(R.string.price_week, weekEntry.name));
            } else {
                BenefitsBinding benefitsBinding4 = benefitsFragment.binding;
                View unavailableWeek2 = benefitsBinding4.tvUnavailableWeek;
                unavailableWeek2.setVisibility(View.VISIBLE);
                BenefitsBinding benefitsBinding5 = benefitsFragment.binding;
                View weekText2 = benefitsBinding5.tvWeek;
                weekText2.setVisibility(View.GONE);
            }
            // The annual entry drives three views together: the unavailable label, the limited
            // offer note and the annual price text, which is filled through price_year.
            if (yearEntry != null) {
                BenefitsBinding benefitsBinding6 = benefitsFragment.binding;
                View unavailableMonth = benefitsBinding6.tvUnavailableMonth;
                unavailableMonth.setVisibility(View.GONE);
                BenefitsBinding benefitsBinding7 = benefitsFragment.binding;
                View offerText = benefitsBinding7.tvLimitedOffer;
                offerText.setVisibility(View.VISIBLE);
                BenefitsBinding benefitsBinding8 = benefitsFragment.binding;
                View yearText = benefitsBinding8.tvAnnual;
                yearText.setVisibility(View.VISIBLE);
                BenefitsBinding benefitsBinding9 = benefitsFragment.binding;
                benefitsBinding9.tvAnnual.setText(benefitsFragment.getResources().getString(R.string.price_year, yearEntry.name));
            } else {
                BenefitsBinding benefitsBinding10 = benefitsFragment.binding;
                View unavailableMonth2 = benefitsBinding10.tvUnavailableMonth;
                unavailableMonth2.setVisibility(View.VISIBLE);
                BenefitsBinding benefitsBinding11 = benefitsFragment.binding;
                View offerText2 = benefitsBinding11.tvLimitedOffer;
                offerText2.setVisibility(View.GONE);
                BenefitsBinding benefitsBinding12 = benefitsFragment.binding;
                View yearText2 = benefitsBinding12.tvAnnual;
                yearText2.setVisibility(View.GONE);
            }
            unit = Unit.INSTANCE;
        } else {
            applyState(((Boolean) obj).booleanValue());
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}
