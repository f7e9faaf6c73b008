/*
 * Wraps a billing client for subscription queries and purchase updates, and publishes the results
 * through LiveData. querySkuDetails suspends until SkuDetailsListener fills skuDetailsLiveData,
 * queryPurchases hands its outcome to a TaskDispatcher, and onPurchasesUpdated reacts to the
 * results of a purchase flow. All of these need billingClient to be assigned first, because none
 * of them creates it. A disconnected client is reconnected through BillingSetupListener in mode 0,
 * which on success runs queryPurchases again via ConnectBillingCoroutine.
 */
package app.billing;

import android.text.TextUtils;

import androidx.appcompat.widget.TimeoutTask;
import androidx.emoji2.text.ParamsHolder;
import androidx.lifecycle.MutableLiveData;

import kotlinx.coroutines.GlobalScope;

import billingapi.BillingResult;
import billingapi.BillingResults;
import billingapi.BillingTask;
import billingapi.PlayBillingClient;
import billingapi.Product;
import billingapi.ProductQuery;
import billingapi.PurchasesUpdatedListener;

import app.callback.TaskDispatcher;

import com.android.billingclient.api.Purchase;
import com.bumptech.glide.BillingEventFactory;
import com.bumptech.glide.StaticHelpers;
import com.google.android.gms.internal.measurement.BillingHelper;
import com.google.android.gms.internal.measurement.DebugLog;
import com.google.android.gms.internal.play_billing.BillingLogger;
import com.google.android.gms.internal.play_billing.EmptyProductList;
import com.google.android.gms.internal.play_billing.ImmutableProductList;
import com.google.android.gms.internal.play_billing.ListCursor;
import com.seltalor.earspy.App;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import queries.ParamsBuilder;

import runtime.KotlinHelpers;
import kotlin.coroutines.jvm.internal.DebugProbesKt;


import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class BillingRepository implements PurchasesUpdatedListener {
    public final BillingState appState;
    /**
     * Single-shot events: false is pushed after any purchase update that does not lead to handling
     * a purchase.
     */
    public final SingleLiveEvent purchaseUpdates;
    /**
     * Set to false by BillingSetupListener when a connection attempt in its non-zero mode fails.
     */
    public final SingleLiveEvent connectionState;
    public final MutableLiveData skuDetailsLiveData;
    public final MutableLiveData queryState;
    /**
     * The constructor does not set this; it must be assigned before any query or reconnect runs.
     */
    public PlayBillingClient billingClient;

    public BillingRepository() {
        // Construction fails with the uninitialized-property error if App.appState has not been
        // set yet.
        BillingState billingState = App.appState;
        if (billingState == null) {
            KotlinHelpers.throwUninitialized("mBillingRepository");
            throw null;
        }
        this.appState = billingState;
        // Uses the static BillingState LiveData, so every repository instance posts product
        // details to the same observers.
        this.skuDetailsLiveData = BillingState.purchasesData;
        this.purchaseUpdates = new SingleLiveEvent();
        this.connectionState = new SingleLiveEvent();
        this.queryState = new MutableLiveData();
    }

    /**
     * Suspending query for the subscription product details. It resumes once SkuDetailsListener
     * has posted a product map, and returns Unit or COROUTINE_SUSPENDED, following the coroutine
     * calling convention.
     */
    public static final Object querySkuDetails(BillingRepository repository, Continuation continuation) {
        repository.getClass();
        SafeContinuation safeContinuation = new SafeContinuation(StaticHelpers.intercepted(continuation));
        DebugLog.log("querySkuDetails PI");
        ParamsBuilder params = new ParamsBuilder(null);
        List productList = SubscriptionIds.subscriptionProducts;
        // A null or empty product list is rejected before any client call is made.
        if (productList == null || productList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        // Collects the distinct product types, ignoring play_pass_subs. For example, three
        // products all typed subs give a set of size 1 and pass, while subs plus inapp give size 2
        // and throw.
        HashSet productIdSet = new HashSet();
        Iterator it = productList.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (!"play_pass_subs".equals(((Product) next).productType)) {
                productIdSet.add(((Product) next).productType);
            }
        }
        if (productIdSet.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        params.productList = ImmutableProductList.copyOf(productList);
        ProductQuery productQuery = new ProductQuery(params);
        PlayBillingClient client = repository.billingClient;
        if (client == null) {
            KotlinHelpers.throwUninitialized("billingClient");
            throw null;
        }
        SkuDetailsListener listener = new SkuDetailsListener(repository, safeContinuation);
        BillingResult result = null;
        // Three failure paths set result: the client is not ready, product details are
        // unsupported, or executeAsync returns null. Each path logs a billing event. When the task
        // is issued it has a 30000 ms timeout, and its TimeoutTask reports through the same
        // listener.
        if (!client.isReady()) {
            BillingHelper logger = client.logger;
            result = BillingResults.SERVICE_DISCONNECTED;
            logger.logEvent(BillingEventFactory.create(2, 7, result));
        } else if (!client.productDetailsSupported) {
            BillingLogger.warn("BillingClient", "Querying product details is not supported.");
            BillingHelper logger = client.logger;
            result = BillingResults.FEATURE_NOT_SUPPORTED;
            logger.logEvent(BillingEventFactory.create(20, 7, result));
        } else if (client.executeAsync(new BillingTask(client, productQuery, listener, 0), 30000L, new TimeoutTask(client, listener, 4), client.handler()) == null) {
            result = client.connectionResult();
            client.logger.logEvent(BillingEventFactory.create(25, 7, result));
        }
        // Without a running query the listener gets the failure right away.
        if (result != null) {
            listener.onSkuDetailsResponse(result, new ArrayList());
        }
        // If the listener has already resumed synchronously above, getOrThrow returns that value.
        // Otherwise it yields COROUTINE_SUSPENDED and the caller is resumed later, when the
        // listener fires.
        Object outcome = safeContinuation.getOrThrow();
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (outcome == suspended) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        // A completed outcome is reported as Unit; the value the listener resumed with is
        // discarded.
        return outcome != suspended ? Unit.INSTANCE : outcome;
    }

    @Override // billingapi.PurchasesUpdatedListener
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        KotlinHelpers.checkParameter("billingResult", billingResult);
        int responseCode = billingResult.responseCode;
        // The log line names -1 as the disconnected response. The client is restarted only if it
        // is not already ready, and purchaseUpdates still receives false afterwards.
        if (responseCode == -1) {
            DebugLog.log("onPurchasesUpdated -> BillingResponseCode.SERVICE_DISCONNECTED");
            DebugLog.log("reConnectToBilling PI");
            PlayBillingClient client = this.billingClient;
            if (client == null) {
                KotlinHelpers.throwUninitialized("billingClient");
                throw null;
            }
            if (!client.isReady()) {
                PlayBillingClient client2 = this.billingClient;
                if (client2 == null) {
                    KotlinHelpers.throwUninitialized("billingClient");
                    throw null;
                }
                client2.startConnection(new BillingSetupListener(this, 0));
            }
        } else {
            String debugMessage = billingResult.debugMessage;
            // For non-zero codes the client's debug message is logged; checkExpression throws if
            // that message is null.
            if (responseCode != 0) {
                KotlinHelpers.checkExpression("billingResult.debugMessage", debugMessage);
            } else {
                DebugLog.log("onPurchasesUpdated -> OK");
                // Only the first purchase in the list is handled, in a GlobalScope coroutine. This
                // path returns before purchaseUpdates is touched.
                if (list != null) {
                    Purchase purchase = (Purchase) list.get(0);
                    KotlinHelpers.launch(GlobalScope.INSTANCE, null, new HandlePurchaseCoroutine(this, purchase, null), 3);
                    return;
                }
                debugMessage = "onPurchasesUpdated -> purchases = null";
            }
            DebugLog.log(debugMessage);
        }
        // setValue, unlike postValue, must be called on the main thread.
        this.purchaseUpdates.setValue(false);
    }

    /**
     * Asks the client for owned subscriptions. The TaskDispatcher callback receives either the
     * async result or, on an early failure, the failing result with an empty list.
     */
    public final void queryPurchases() {
        DebugLog.log("queryPurchases PI");
        PlayBillingClient client = this.billingClient;
        if (client == null) {
            KotlinHelpers.throwUninitialized("billingClient");
            throw null;
        }
        ParamsHolder builder = new ParamsHolder(3);
        builder.productType = "subs";
        ParamsHolder queryParams = new ParamsHolder(builder);
        TaskDispatcher callback = new TaskDispatcher(15, this);
        String str = queryParams.productType;
        BillingResult result = null;
        if (!client.isReady()) {
            result = BillingResults.SERVICE_DISCONNECTED;
            BillingHelper logger = client.logger;
            logger.logEvent(BillingEventFactory.create(2, 9, result));
        } else if (TextUtils.isEmpty(str)) {
            BillingLogger.warn("BillingClient", "Please provide a valid product type.");
            result = BillingResults.INVALID_PRODUCT_TYPE;
            BillingHelper logger2 = client.logger;
            logger2.logEvent(BillingEventFactory.create(50, 9, result));
        } else {
            // A non-null return means the task was issued and the callback will be called later,
            // so nothing more happens here.
            if (client.executeAsync(new BillingTask(client, str, callback, 3), 30000L, new TimeoutTask(client, callback, 6), client.handler()) != null) {
                return;
            }
        }
        // Result is still null here only when executeAsync returned null; the client's current
        // connection result is then used.
        if (result == null) {
            result = client.connectionResult();
            BillingHelper logger3 = client.logger;
            logger3.logEvent(BillingEventFactory.create(25, 9, result));
        }
        ListCursor cursor = ImmutableProductList.EMPTY_CURSOR;
        callback.handleQueryPurchases(result, EmptyProductList.INSTANCE);
    }

    /** Starts a reconnection when the client is not ready; does not wait for it. */
    public final void ensureConnected() {
        DebugLog.log("reConnectToBilling PI");
        if (!this.billingClient.isReady()) {
            this.billingClient.startConnection(new BillingSetupListener(this, 0));
        }
    }
}
