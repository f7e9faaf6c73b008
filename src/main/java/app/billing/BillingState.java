/*
 * Holds process-wide billing state that is built once during class initialisation: the default
 * shared preferences, the LiveData that carries product details, and a PurchaseRepository for the
 * application. App.instance must already be set, or the getApplicationContext call fails.
 */
package app.billing;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.Purchase;
import com.seltalor.earspy.App;


import prefs.PreferenceStore;

import java.util.List;

public final class BillingState {
    /**
     * Volatile, so a write on one thread is seen by reads on other threads.
     */
    public static volatile Purchase lastPurchase;
    public static final BillingState instance = new BillingState();
    public static final SharedPreferences preferences;
    public static final MutableLiveData purchasesData;
    public static final PurchaseRepository billingRepository;

    static {
        // Reading these fields makes sure App and SubscriptionIds are initialised first.
        Application application = App.instance;
        preferences = PreferenceStore.getDefaultSharedPreferences(App.instance.getApplicationContext());
        List subscriptionProducts = SubscriptionIds.subscriptionProducts;
        MutableLiveData liveData = new MutableLiveData();
        purchasesData = liveData;
        billingRepository = new PurchaseRepository(App.instance);
    }
}
