package provider;

import app.billing.BillingViewModel;

/** The one BillingViewModel of the process, made on first use. */
public final class AppStateProvider {
    public static synchronized BillingViewModel getBillingViewModel() {
        // The method is synchronized, so concurrent first calls through it still make only one
        // instance.
        if (BillingViewModel.instance == null) {
            BillingViewModel.instance = new BillingViewModel();
        }
        return BillingViewModel.instance;
    }

    public static BillingViewModel getInstance() {
        return getBillingViewModel();
    }
}
