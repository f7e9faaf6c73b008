package app.benefits;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.billing.BillingRepository;
import app.billing.BillingViewModel;
import app.billing.ConnectBillingCoroutine;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.CoroutineDispatcher;
import runtime.KotlinHelpers;
import app.widget.BenefitsBinding;

import com.seltalor.earspy.R;

/** Handles clicks on the benefits screen; the action code selects which control was tapped. */
public final class BenefitsClickListener implements View.OnClickListener {
    /**
     * The action code is fixed when the listener is built. It picks the branch in onClick, and
     * codes 11 and above fall through to the same close as 6.
     */
    public final int action;
    public final BenefitsFragment target;

    public BenefitsClickListener(BenefitsFragment fragment, int i) {
        this.action = i;
        this.target = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        BenefitsFragment fragment = this.target;
        switch (i) {
            case 0:
            int i2 = BenefitsFragment.INITIAL_STATE;
            BillingViewModel billingViewModel = fragment.billingViewModel;
            // Codes 0, 3, 4 and 5 set the selected index to 1, 2, 3 and 4. Each index is one more
            // than the code's place in that list.
            billingViewModel.updateSelectedIndex(1);
            return;
            case 1:
            int i3 = BenefitsFragment.INITIAL_STATE;
            try {
                // The link comes from a string resource. With no app to handle VIEW, startActivity
                // throws ActivityNotFoundException, and a long toast asks the user to install a
                // browser instead of crashing.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(fragment.getString(R.string.terms_of_use_link)));
                fragment.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(fragment.requireActivity(), fragment.requireActivity().getResources().getString(R.string.install_browser), Toast.LENGTH_LONG).show();
            }
            return;
            case 2:
            int i4 = BenefitsFragment.INITIAL_STATE;
            try {
                Intent intent2 = new Intent("android.intent.action.VIEW");
                intent2.setData(Uri.parse(fragment.getString(R.string.privacy_policy_link)));
                fragment.startActivity(intent2);
            } catch (ActivityNotFoundException e2) {
                Toast.makeText(fragment.requireActivity(), fragment.requireActivity().getResources().getString(R.string.install_browser), Toast.LENGTH_LONG).show();
            }
            return;
            case 3:
            int i5 = BenefitsFragment.INITIAL_STATE;
            BillingViewModel billingViewModel2 = fragment.billingViewModel;
            billingViewModel2.updateSelectedIndex(2);
            return;
            case 4:
            int i6 = BenefitsFragment.INITIAL_STATE;
            BillingViewModel billingViewModel3 = fragment.billingViewModel;
            billingViewModel3.updateSelectedIndex(3);
            return;
            case 5:
            int i7 = BenefitsFragment.INITIAL_STATE;
            BillingViewModel billingViewModel4 = fragment.billingViewModel;
            billingViewModel4.updateSelectedIndex(4);
            return;
            case 6:
            int i8 = BenefitsFragment.INITIAL_STATE;
            // This passes startOpen, the same argument the default branch uses.
            fragment.closeBenefits(fragment.startOpen);
            return;
            case 7:
            int i9 = BenefitsFragment.INITIAL_STATE;
            BillingViewModel billingViewModel5 = fragment.billingViewModel;
            BillingRepository billingRepository = billingViewModel5.billingSystem;
            GlobalScope globalScope = GlobalScope.INSTANCE;
            CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
            // The coroutine is launched on the global scope, so it is not cancelled when this
            // fragment goes away.
            ConnectBillingCoroutine billingCoroutine = new ConnectBillingCoroutine(billingRepository, null);
            // Reconnects billing on the main dispatcher.
            KotlinHelpers.launch(globalScope, Dispatchers.getMain(), billingCoroutine, 2);
            return;
            case 8:
            int i10 = BenefitsFragment.INITIAL_STATE;
            BillingViewModel billingViewModel6 = fragment.billingViewModel;
            // Codes 8 and 9 write 2 and 1, the plan values that ButtonStateCollector reads as
            // annual and week.
            billingViewModel6.mutablePage.setValue(2);
            return;
            case 9:
            int i11 = BenefitsFragment.INITIAL_STATE;
            BillingViewModel billingViewModel7 = fragment.billingViewModel;
            billingViewModel7.mutablePage.setValue(1);
            return;
            case 10:
            int i12 = BenefitsFragment.INITIAL_STATE;
            BillingViewModel billingViewModel8 = fragment.billingViewModel;
            // A stored 2 buys the annual product. Any other value, including 1, buys the weekly
            // one.
            int i13 = ((Number) billingViewModel8.page.getValue()).intValue();
            String str = i13 != 2 ? "earspy_subscription_weekly" : "earspy_subscription_annual";
            BillingViewModel billingViewModel9 = fragment.billingViewModel;
            // The progress bar is shown only when launchBillingFlow returns true.
            // PremiumStateHandler's code 0 hides it again.
            if (billingViewModel9.launchBillingFlow(fragment.requireActivity(), str)) {
                BenefitsBinding benefitsBinding = fragment.binding;
                View progressBar = benefitsBinding.pbPurchasing;
                progressBar.setVisibility(View.VISIBLE);
            }
            return;
            default:
            int i14 = BenefitsFragment.INITIAL_STATE;
            fragment.closeBenefits(fragment.startOpen);
            return;
        }
    }
}
