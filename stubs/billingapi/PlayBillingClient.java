// Stands in for Play Billing's BillingClient: connects at once and answers unpaid. It has no
// products and no purchases unless a test's own call adds them (addProductDetails, addPurchase),
// and a purchase flow ends with BILLING_UNAVAILABLE; it acknowledges only a purchase so added. The
// one-letter fields and methods are the names the purchase flow inlined in BillingViewModel reads.
package billingapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.billing.AcknowledgeListener;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.measurement.BillingHelper;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONException;

public class PlayBillingClient {
    static final List<x1.k_2> catalogue = new CopyOnWriteArrayList<>();
    static final List<Purchase> purchases = new CopyOnWriteArrayList<>();

    public final BillingHelper logger = new BillingHelper(0, null);
    public final BillingHelper f = logger;
    public final boolean productDetailsSupported = true;
    public final PurchasesUpdatedListener listener;
    /** 0 disconnected, 2 connected, 3 closed. */
    public int a;
    public final String b = "stand-in";
    public final Handler c = new Handler(Looper.getMainLooper());
    public final Broadcasts d = new Broadcasts();
    public final Context e;
    public Object g;
    public x1.p h;
    public final boolean i = true, k = true, l = true, m = true, n = true, o = true, p = true, s = false;
    public ExecutorService t = Executors.newSingleThreadExecutor();

    /** The purchases broadcast receiver, which the stand-in never registers. */
    public static final class Broadcasts {
        public void H() {
        }
    }

    public PlayBillingClient(Context context, PurchasesUpdatedListener listener) {
        this.e = context;
        this.listener = listener;
    }

    /** A test's own call: a product the store offers. */
    public static void addProductDetails(x1.k_2 details) {
        catalogue.add(details);
    }

    /** A test's own call: a purchase the user owns. */
    public static void addPurchase(Purchase purchase) {
        purchases.add(purchase);
    }

    public static void clear() {
        catalogue.clear();
        purchases.clear();
    }

    public boolean isReady() {
        return a == 2;
    }

    public boolean a() {
        return isReady();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        a = 2;
        if (t == null) {
            t = Executors.newSingleThreadExecutor();
        }
        c.post(() -> stateListener.onBillingSetupFinished(BillingResults.OK));
    }

    public Handler handler() {
        return c;
    }

    public BillingResult connectionResult() {
        return a == 2 ? BillingResults.OK : BillingResults.SERVICE_DISCONNECTED;
    }

    /** Runs the task off the main thread; no timeout is needed, the answer is local. */
    public Future executeAsync(Callable task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        // timeoutMillis, onTimeout and handler are ignored; the library runs onTimeout when a task
        // overruns.
        return t == null ? null : t.submit(task);
    }

    /** Marks the added purchase with the token acknowledged; any other token is not owned here. */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgeListener listener) {
        // No connection check; Play Billing answers SERVICE_DISCONNECTED when not ready.
        BillingResult result = BillingResults.ITEM_NOT_OWNED;
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                try {
                    purchase.c.put("acknowledged", true);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                result = BillingResults.OK;
            }
        }
        BillingResult answer = result;
        c.post(() -> listener.onAcknowledged(answer));
    }

    public Future f(Callable task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        return executeAsync(task, timeoutMillis, onTimeout, handler);
    }
}
