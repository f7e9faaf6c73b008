/*
 * Dispatches clicks on the benefits screen by the action code fixed at construction. Codes 0 and 3
 * to 5 set a selected index in the billing view model, 1 and 2 open legal pages in a browser, 8
 * and 9 switch the plan page, 7 reconnects billing, 10 starts a purchase, and 6 or any unknown
 * code closes the screen. Every branch reads the fragment's billing view model or binding when the
 * click arrives, so the fragment must still hold them then.
 */
package app.benefits;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.billing.BillingRepository;
import app.billing.ConnectBillingCoroutine;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import runtime.KotlinHelpers;

import com.seltalor.earspy.R;

/** Handles clicks on the benefits screen; the action code selects which control was tapped. */
public final class BenefitsClickListener implements View.OnClickListener {
    public final int action;
    public final BenefitsFragment target;

    public BenefitsClickListener(BenefitsFragment fragment, int action) {
        this.action = action;
        this.target = fragment;
    }

    @Override
    public final void onClick(View view) {
        BenefitsFragment fragment = this.target;
        switch (this.action) {
            // Code 0 maps to index 1, while codes 3, 4 and 5 map to indexes 2, 3 and 4.
            case 0:
            fragment.billingViewModel.updateSelectedIndex(1);
            return;
            case 1:
            // The link string is parsed into a VIEW intent. When no app can handle it,
            // startActivity throws ActivityNotFoundException, and a long toast asks the user to
            // install a browser instead of the click failing.
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(fragment.getString(R.string.terms_of_use_link)));
                fragment.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(fragment.requireActivity(), fragment.requireActivity().getResources().getString(R.string.install_browser), Toast.LENGTH_LONG).show();
            }
            return;
            case 2:
            try {
                Intent intent2 = new Intent("android.intent.action.VIEW");
                intent2.setData(Uri.parse(fragment.getString(R.string.privacy_policy_link)));
                fragment.startActivity(intent2);
            } catch (ActivityNotFoundException e2) {
                Toast.makeText(fragment.requireActivity(), fragment.requireActivity().getResources().getString(R.string.install_browser), Toast.LENGTH_LONG).show();
            }
            return;
            case 3:
            fragment.billingViewModel.updateSelectedIndex(2);
            return;
            case 4:
            fragment.billingViewModel.updateSelectedIndex(3);
            return;
            case 5:
            fragment.billingViewModel.updateSelectedIndex(4);
            return;
            case 6:
            fragment.closeBenefits(fragment.startOpen);
            return;
            case 7:
            BillingRepository billingRepository = fragment.billingViewModel.billingSystem;
            GlobalScope globalScope = GlobalScope.INSTANCE;
            ConnectBillingCoroutine billingCoroutine = new ConnectBillingCoroutine(billingRepository, null);
            // Reconnects billing on the main dispatcher.
            KotlinHelpers.launch(globalScope, Dispatchers.getMain(), billingCoroutine, 2);
            return;
            case 8:
            fragment.billingViewModel.mutablePage.setValue(2);
            return;
            case 9:
            fragment.billingViewModel.mutablePage.setValue(1);
            return;
            case 10:
            // Page 2 selects the annual product and any other page value selects the weekly one.
            // The progress bar is shown only when launchBillingFlow reports true, so a launch that
            // returns false leaves it hidden.
            int i13 = ((Number) fragment.billingViewModel.page.getValue()).intValue();
            String str = i13 != 2 ? "earspy_subscription_weekly" : "earspy_subscription_annual";
            if (fragment.billingViewModel.launchBillingFlow(fragment.requireActivity(), str)) {
                fragment.binding.pbPurchasing.setVisibility(View.VISIBLE);
            }
            return;
            default:
            fragment.closeBenefits(fragment.startOpen);
            return;
        }
    }
}
