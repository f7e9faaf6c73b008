/*
 * Handles clicks on the purchases screen. Code 0 buys the annual plan, code 1 buys the weekly
 * plan, and any other code opens subscription management in the store. The purchased flags it
 * reads are set on the fragment by PurchasesObserver, so they hold the most recent non-null values
 * it received.
 */
package app.benefits;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.seltalor.earspy.R;
import com.seltalor.earspy.benefits.PurchasesFragment;

public final class PurchaseClickListener implements View.OnClickListener {
    public final int action;
    public final PurchasesFragment fragment;

    public PurchaseClickListener(PurchasesFragment purchasesFragment, int i) {
        this.action = i;
        this.fragment = purchasesFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        PurchasesFragment fragment = this.fragment;
        switch (i) {
            case 0:
            // The annual purchase starts unless annual is already owned or free access is granted;
            // otherwise a short toast says a purchase was made.
            if (!fragment.annualPurchased && !fragment.billingViewModel.hasFreeAccess()) {
                fragment.billingViewModel.launchBillingFlow(fragment.requireActivity(), "earspy_subscription_annual");
                return;
            }
            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.purchase_made), Toast.LENGTH_SHORT).show();
            return;
            case 1:
            // An owned annual plan also blocks the weekly plan, so a user with annual never starts
            // a weekly flow.
            if (!fragment.weeklyPurchased && !fragment.annualPurchased && !fragment.billingViewModel.hasFreeAccess()) {
                fragment.billingViewModel.launchBillingFlow(fragment.requireActivity(), "earspy_subscription_weekly");
                return;
            }
            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.purchase_made), Toast.LENGTH_SHORT).show();
            return;
            default:
            int i2 = PurchasesFragment.DEFAULT_CODE;
            // Opens the store's subscription management page for this app.
            String str = "https://play.google.com/store/account/subscriptions?&package=" + fragment.requireContext().getPackageName();
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
            // When no activity can open the page, a long toast reports that restoring is not
            // available.
            try {
                fragment.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(fragment.requireActivity(), fragment.requireActivity().getResources().getString(R.string.restoring_not_available), Toast.LENGTH_LONG).show();
            }
            return;
        }
    }
}
