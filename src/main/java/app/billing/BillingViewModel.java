/*
 * Holds the billing screen's state and runs purchases. The constructor reads the shared app state
 * and the session repository from App's static fields, creates the page and selection StateFlows,
 * builds a PlayBillingClient that reports to the repository, and starts connecting it. Purchase
 * info reads go to the shared purchase repository's database, and writes run on its executor.
 * launchBillingFlow looks up cached product details, builds flow parameters (with a replacement
 * entry when a previous purchase exists), then starts the purchase activity or logs an error
 * result and posts it to the client's handler. onCleared tears down the client that the
 * constructor created.
 */
package app.billing;

import a1.EqualsFunction;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MappedValueSetter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ObserverAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import provider.AppContextProvider;
import b5.x_2;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.measurement.BillingHelper;
import compat.MergedCompatHelper;
import com.google.android.gms.internal.play_billing.a2_2;
import com.google.android.gms.internal.play_billing.v2_2;
import com.google.android.gms.internal.play_billing.x2_2;
import com.seltalor.earspy.App;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import k1.a0_2;
import k1.v_2;
import k1.y_2;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import billingapi.PlayBillingClient;
import x1.t_2;
import x1.u_2;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

public final class BillingViewModel extends ViewModel {
    public static BillingViewModel instance = null;
    public final MutableLiveData purchasesLiveData;
    public final SingleLiveEvent purchaseEvents;
    public final StateFlow selection;
    public final MutableStateFlow mutableSelection;
    public final BillingState billingState;
    public final StateFlow page;
    /**
     * Read from App.appState; methods call getClass on it only to throw a NullPointerException
     * early, then read BillingState's static members rather than this instance.
     */
    public final BillingState billingRepository;
    public final MutableStateFlow mutablePage;
    /**
     * The session repository from App.session; it owns the billing client, the cached product
     * details and the purchase update events, so every purchase path goes through it.
     */
    public final BillingRepository billingSystem;

    /**
     * Both App.appState and App.session must be set before construction; otherwise this throws
     * UninitializedPropertyAccessException naming the missing property, and no flows or client are
     * created.
     */
    public BillingViewModel() {
        BillingState billingRepository = App.appState;
        if (billingRepository != null) {
            this.billingRepository = billingRepository;
            BillingRepository billingSystem = App.session;
            if (billingSystem != null) {
                this.billingSystem = billingSystem;
                this.billingState = this.billingSystem.appState;
                this.purchasesLiveData = BillingState.purchasesData;
                this.purchaseEvents = this.billingSystem.purchaseUpdates;
                // Page starts at 2 and selection at 0; each flow is exposed read-only through
                // asStateFlow while the mutable copy stays private to writes.
                this.mutablePage = StateFlowKt.MutableStateFlow(2);
                this.page = FlowKt.asStateFlow(this.mutablePage);
                this.mutableSelection = StateFlowKt.MutableStateFlow(0);
                this.selection = FlowKt.asStateFlow(this.mutableSelection);
                // The application context, not an activity, is given to the client so the
                // connection does not hold on to a screen that may be destroyed.
                Context applicationContext = AppContextProvider.getApplication().getApplicationContext();
                x1.a_2 clientBuilder = new x1.a_2(applicationContext);
                new b0.f_2(0).a = true;
                clientBuilder.a = new x_2();
                // The repository is the builder's b value, so the checks below accept it as the
                // purchases-updated listener and it is passed on to the PlayBillingClient
                // constructor.
                clientBuilder.b = this.billingSystem;
                // Each missing piece ends construction with IllegalArgumentException: a null
                // context first, then a null b, then a null a.
                if (applicationContext == null) {
                    throw new IllegalArgumentException("Please provide a valid Context.");
                } else if (clientBuilder.b != null) {
                    if (clientBuilder.a == null) {
                        throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
                    }
                    if (clientBuilder.b != null) {
                        this.billingSystem.billingClient = new PlayBillingClient(applicationContext, clientBuilder.b);
                    } else {
                        this.billingSystem.billingClient = new PlayBillingClient(applicationContext, null);
                    }
                    // Connecting starts as soon as the view model exists; launchBillingFlow later
                    // calls ensureConnected on the repository before it reads cached details or
                    // uses the client.
                    this.billingSystem.billingClient.startConnection(new BillingSetupListener(this.billingSystem, 1));
                } else {
                    throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBillingSystem");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBillingRepository");
            throw null;
        }
    }

    /**
     * Ends the billing connection when the view model is discarded, and throws
     * UninitializedPropertyAccessException if the constructor never set a client.
     */
    @Override
    public final void onCleared() {
        BillingRepository billingSystem = this.billingSystem;
        billingSystem.getClass();
        MergedCompatHelper.logDebug("endConnection");
        PlayBillingClient billingClient = billingSystem.billingClient;
        if (billingClient != null) {
            billingClient.f.G(com.bumptech.glide.c_2.H(12));
            try {
                billingClient.d.H();
                if (billingClient.h != null) {
                    x1.p connection = billingClient.h;
                    // Both fields change while holding the connection's lock object a, so other
                    // threads that take the same lock never see one changed without the other.
                    synchronized (connection.a) {
                        connection.c = null;
                        connection.b = true;
                    }
                }
                // Unbinding needs both h and g; h is set to null afterwards, so a second teardown
                // skips unbinding.
                if (!(billingClient.h == null || billingClient.g == null)) {
                    com.google.android.gms.internal.play_billing.q_2.d("BillingClient", "Unbinding from service.");
                    billingClient.e.unbindService(billingClient.h);
                    billingClient.h = null;
                }
                billingClient.g = null;
                ExecutorService executorService = billingClient.t;
                if (executorService != null) {
                    // shutdownNow interrupts running tasks and drops queued ones; t is cleared so
                    // no later shutdown is attempted on the same executor.
                    executorService.shutdownNow();
                    billingClient.t = null;
                }
            } catch (Exception exception) {
                com.google.android.gms.internal.play_billing.q_2.f("BillingClient",
                        "There was an exception while ending connection!", exception);
            } finally {
                billingClient.a = 3;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
    }

    /**
     * Returns the repository's purchase info LiveData as it is; checkNotNullExpressionValue throws
     * a NullPointerException with the given text if the repository returned null.
     */
    public final LiveData getAllPurchases() {
        this.billingRepository.getClass();
        LiveData allPurchases = BillingState.billingRepository.getPurchaseInfo();
        Intrinsics.checkNotNullExpressionValue(allPurchases, "purchaseModel.allPurchases");
        return allPurchases;
    }

    /**
     * The returned value comes from the dao's e.b given the table name and a type-1
     * PurchaseQueryCallable, which yields the stored value as a Boolean, or null when no row has
     * the key.
     */
    public final a0_2 queryPurchaseInfo(String key) {
        this.billingRepository.getClass();
        PurchaseRepository purchaseDao = (PurchaseRepository) BillingState.billingRepository.dao;
        purchaseDao.getClass();
        // The SQL has one placeholder, which matches the 1 passed with it; key is then bound at
        // position 1.
        y_2 query = y_2.g(1, "SELECT `value` FROM purchaseInfo WHERE `key` = ? LIMIT 1");
        query.j(1, key);
        return ((v_2) purchaseDao.dao).e.b(new String[]{"purchaseInfo"}, new PurchaseQueryCallable(purchaseDao, query, 1));
    }

    /**
     * The write runs on the repository's executor, so this returns before the row is saved and a
     * read made right after may still see the old value.
     */
    public final void savePurchaseInfo(String key, boolean value) {
        this.billingRepository.getClass();
        PurchaseRepository purchaseModel = BillingState.billingRepository;
        ((ExecutorService) purchaseModel.executor).execute(new SavePurchaseTask(purchaseModel, key, value));
    }

    /**
     * Free access holds while the stored epoch-millisecond time is at or after now. With no stored
     * value the default 0 makes this false; a value one hour ahead stays true for that hour.
     */
    public final boolean hasFreeAccess() {
        this.billingRepository.getClass();
        return BillingState.preferences.getLong("SP Date Free Access", 0L) >= Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Each call builds a new MediatorLiveData fed from the repository's queryState, with each
     * change passed to MappedValueSetter together with an EqualsFunction built from productId.
     */
    public final MediatorLiveData observeSku(String productId) {
        BillingRepository billingSystem = this.billingSystem;
        billingSystem.getClass();
        EqualsFunction mapper = new EqualsFunction(productId, 3);
        MutableLiveData source = billingSystem.queryState;
        Intrinsics.checkNotNullParameter(source, "<this>");
        MediatorLiveData result = new MediatorLiveData();
        MappedValueSetter onChanged = new MappedValueSetter(result, 0, mapper);
        Observer observer = new ObserverAdapter(0, onChanged);
        // The source is observed while the result has active observers.
        result.addSource(source, observer);
        return result;
    }

    /**
     * Returns false only when no cached details or no offer token exists for productId, and the
     * client is then not used. Otherwise it returns true after the launch attempt, even if that
     * attempt failed and an error result was posted.
     */
    public final boolean launchBillingFlow(androidx.fragment.app.FragmentActivity activity, String productId) {
        boolean launched;
        BillingRepository billingSystem = this.billingSystem;
        billingSystem.getClass();
        MergedCompatHelper.logDebug("makePurchase id = ".concat(productId));
        // The cached details map is read right after this call, whether or not the connection is
        // ready yet.
        billingSystem.ensureConnected();
        Map map = (Map) billingSystem.skuDetailsLiveData.getValue();
        ProductEntry productEntry;
        x1.k_2 productDetails;
        // A map that is not loaded yet and an unknown productId both lead to null details, so the
        // method returns false.
        if (map != null && (productEntry = (ProductEntry) map.get(productId)) != null) {
            productDetails = productEntry.productDetails;
        } else {
            productDetails = null;
        }
        MergedCompatHelper.logDebug("makePurchase skuDetails = " + productDetails);
        BillingState repository = BillingState.instance;
        // A stored previous purchase turns this launch into a replacement of it; see the update
        // parameters built below.
        Purchase subFromGoogle = BillingState.lastPurchase;
        MergedCompatHelper.logDebug("makePurchase subFromGoogle = " + subFromGoogle);
        ArrayList offers;
        x1.j_2 firstOffer;
        String offerToken;
        // Only the first offer's token is used; a null or empty offer list leaves the token null,
        // and the method returns false.
        if (productDetails != null && (offers = productDetails.h) != null
                && (firstOffer = (x1.j_2) kotlin.collections.CollectionsKt.firstOrNull(offers)) != null) {
            offerToken = firstOffer.a;
        } else {
            offerToken = null;
        }
        MergedCompatHelper.logDebug("makePurchase offerToken = " + offerToken);
        if (productDetails != null && offerToken != null) {
            // Holds the product details in v and the offer token in w, and is wrapped into the
            // single product entry of the flow.
            BillingHelper paramsBuilder = new BillingHelper(8, null);
            paramsBuilder.v = productDetails;
            if (productDetails.a() != null) {
                productDetails.a().getClass();
                paramsBuilder.w = productDetails.a().a;
            }
            paramsBuilder.w = offerToken;
            if (((x1.k_2) paramsBuilder.v) == null) {
                throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
            }
            List productParams = com.bumptech.glide.MergedHelpers.listOf(new x1.d_2(paramsBuilder));
            androidx.activity.result.i_2 updateParams;
            // The replaced purchase's token is read from its JSON under token, falling back to
            // purchaseToken; e is set to 5.
            if (subFromGoogle != null) {
                x1.e_2 updateBuilder = new x1.e_2();
                JSONObject purchaseJson = subFromGoogle.c;
                updateBuilder.a = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
                updateBuilder.e = 5;
                updateParams = updateBuilder.a();
            } else {
                updateParams = null;
            }
            androidx.activity.p flowBuilder = new androidx.activity.p(0);
            // The built update params are copied field by field into a new builder stored in
            // flowBuilder.w, which is built again into flowParams.d below.
            if (updateParams != null) {
                x1.e_2 updateBuilder = new x1.e_2();
                updateBuilder.a = (String) updateParams.w;
                updateBuilder.d = updateParams.u;
                updateBuilder.e = updateParams.v;
                updateBuilder.b = (String) updateParams.x;
                flowBuilder.w = updateBuilder;
            }
            // The product list is copied into flowBuilder.v; an empty list is rejected, but here
            // it always holds the one entry built above.
            boolean hasProducts = !(flowBuilder.v = new ArrayList<>(productParams)).isEmpty();
            if (!hasProducts) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            x1.d_2 firstProductParams = (x1.d_2) flowBuilder.v.get(0);
            // Every entry must be non-null and share the first entry's product type, with
            // play_pass_subs allowed to mix. With one entry only the null check runs.
            for (int index = 0; index < flowBuilder.v.size(); index++) {
                x1.d_2 params = (x1.d_2) flowBuilder.v.get(index);
                if (params == null) {
                    throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                }
                if (index != 0) {
                    x1.k_2 product = params.a;
                    if (!product.d.equals(firstProductParams.a.d) && !product.d.equals("play_pass_subs")) {
                        throw new IllegalArgumentException("All products should have same ProductType.");
                    }
                }
            }
            // Package names must all match the first entry's, unless the first entry or the
            // compared entry is play_pass_subs.
            String packageName = firstProductParams.a.b.optString("packageName");
            for (x1.d_2 params : (ArrayList<x1.d_2>) flowBuilder.v) {
                if (!firstProductParams.a.d.equals("play_pass_subs") && !params.a.d.equals("play_pass_subs")
                        && !packageName.equals(params.a.b.optString("packageName"))) {
                    throw new IllegalArgumentException("All products must have the same package name.");
                }
            }
            x1.f_2 flowParams = new x1.f_2();
            // a is true when the first product carries a non-empty packageName, and that alone
            // makes the flow count as having extra params in the check further down.
            flowParams.a = hasProducts && !((x1.d_2) flowBuilder.v.get(0)).a.b.optString("packageName").isEmpty();
            flowParams.b = null;
            flowParams.c = null;
            flowParams.d = ((x1.e_2) flowBuilder.w).a();
            flowParams.f = new ArrayList<>();
            flowParams.g = flowBuilder.u;
            ArrayList productParamsArray = flowBuilder.v;
            x2_2 immutableParams;
            if (productParamsArray != null) {
                immutableParams = x2_2.m(productParamsArray);
            } else {
                v2_2 emptyListHolder = x2_2.v;
                immutableParams = com.google.android.gms.internal.play_billing.b_2.y;
            }
            // The launch reads products from this list in e, while f stays the empty list set
            // above.
            flowParams.e = immutableParams;
            PlayBillingClient client = billingSystem.billingClient;
            if (client == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
            // Leaving this block early means the activity was started or an error was already reported.
            launch: {
                BillingHelper logger;
                x1.g_2 result;
                a2_2 logEntry;
                // A client that is not ready fails at once: result j is logged with code 2 and
                // posted to the handler at the end of this block.
                if (!client.a()) {
                    logger = client.f;
                    result = x1.q_2.j;
                    logEntry = com.bumptech.glide.c_2.G(2, 2, result);
                } else {
                    // f was set to an empty list above, so skuDetailsList is empty and the bundle
                    // is filled by the product-params branch further down.
                    ArrayList skuDetailsList = new ArrayList<>();
                    skuDetailsList.addAll(flowParams.f);
                    x2_2 productParamsList = flowParams.e;
                    Iterator skuIterator = skuDetailsList.iterator();
                    a2.c_2.q(skuIterator.hasNext() ? skuIterator.next() : null);
                    Iterator paramsIterator = productParamsList.iterator();
                    // The first product supplies the sku and skuType that are sent with the
                    // request; later products go in only as additional entries in the bundle.
                    x1.d_2 firstParams = (x1.d_2) (paramsIterator.hasNext() ? paramsIterator.next() : null);
                    x1.k_2 firstProduct = firstParams.a;
                    String sku = firstProduct.c;
                    String skuType = firstProduct.d;
                    int reason;
                    // A subscription product is refused with result l and code 9 when the client's
                    // i is false.
                    if (skuType.equals("subs") && !client.i) {
                        com.google.android.gms.internal.play_billing.q_2.e("BillingClient",
                                "Current client doesn't support subscriptions.");
                        logger = client.f;
                        result = x1.q_2.l;
                        reason = 9;
                        logEntry = com.bumptech.glide.c_2.G(reason, 2, result);
                    } else {
                        androidx.activity.result.i_2 subscriptionUpdate;
                        int hasExtraParams;
                        // hasExtraParams becomes 1 when any of b, c, d.x, d.u, d.v, a or g is set.
                        // For example, a product whose JSON has a packageName sets a, so the
                        // client then needs k.
                        if (flowParams.b == null && flowParams.c == null
                                && (String) (subscriptionUpdate = flowParams.d).x == null
                                && subscriptionUpdate.u == 0 && subscriptionUpdate.v == 0
                                && !flowParams.a && !flowParams.g) {
                            hasExtraParams = 0;
                        } else {
                            hasExtraParams = 1;
                        }
                        // Extra params need the client's k; without it the launch fails with
                        // result f and code 18.
                        if (hasExtraParams != 0 && !client.k) {
                            com.google.android.gms.internal.play_billing.q_2.e("BillingClient",
                                    "Current client doesn't support extra params for buy intent.");
                            logger = client.f;
                            result = x1.q_2.f;
                            reason = 18;
                            logEntry = com.bumptech.glide.c_2.G(reason, 2, result);
                        } else if (skuDetailsList.size() > 1 && !client.o) {
                            com.google.android.gms.internal.play_billing.q_2.e("BillingClient",
                                    "Current client doesn't support multi-item purchases.");
                            logger = client.f;
                            result = x1.q_2.m;
                            reason = 19;
                            logEntry = com.bumptech.glide.c_2.G(reason, 2, result);
                        } else if (productParamsList.isEmpty() || client.p) {
                            int failureReason;
                            // Leaving this block early means launching failed with failureReason and result.
                            request: {
                                Callable callable;
                                // With k the request carries a full bundle through u_2; without it
                                // t_2 gets only the client, sku and type, and the bundle is
                                // skipped.
                                if (client.k) {
                                    boolean pendingPurchasesEnabled = client.l;
                                    boolean alternativeBillingEnabled = client.s;
                                    Bundle bundle = new Bundle();
                                    bundle.putString("playBillingLibraryVersion", client.b);
                                    androidx.activity.result.i_2 updateInfo = flowParams.d;
                                    int replaceMode = updateInfo.v;
                                    // v takes precedence over u for prorationMode, and zero counts
                                    // as unset. For example, v = 0 and u = 3 puts 3, and both zero
                                    // puts nothing.
                                    if (replaceMode != 0) {
                                        bundle.putInt("prorationMode", replaceMode);
                                    } else {
                                        int prorationMode = updateInfo.u;
                                        if (prorationMode != 0) {
                                            bundle.putInt("prorationMode", prorationMode);
                                        }
                                    }
                                    if (!TextUtils.isEmpty(flowParams.b)) {
                                        bundle.putString("accountId", flowParams.b);
                                    }
                                    if (!TextUtils.isEmpty(flowParams.c)) {
                                        bundle.putString("obfuscatedProfileId", flowParams.c);
                                    }
                                    if (flowParams.g) {
                                        bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putStringArrayList("skusToReplace",
                                                new ArrayList<>(Arrays.asList(new String[]{null})));
                                    }
                                    // The previous purchase's token, copied into d.w through the
                                    // update builders, goes under oldSkuPurchaseToken.
                                    if (!TextUtils.isEmpty((String) flowParams.d.w)) {
                                        bundle.putString("oldSkuPurchaseToken", (String) flowParams.d.w);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("oldSkuPurchaseId", null);
                                    }
                                    if (!TextUtils.isEmpty((String) flowParams.d.x)) {
                                        bundle.putString("originalExternalTransactionId", (String) flowParams.d.x);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("paymentsPurchaseParams", null);
                                    }
                                    // The pending-purchase and alternative-billing flags are added
                                    // only when the client's l or s is true; a false flag leaves
                                    // its key absent.
                                    if (pendingPurchasesEnabled) {
                                        bundle.putBoolean("enablePendingPurchases", true);
                                    }
                                    if (alternativeBillingEnabled) {
                                        bundle.putBoolean("enableAlternativeBilling", true);
                                    }
                                    if (!skuDetailsList.isEmpty()) {
                                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                        new ArrayList<>();
                                        new ArrayList<>();
                                        new ArrayList<>();
                                        new ArrayList<>();
                                        Iterator detailsIterator = skuDetailsList.iterator();
                                        if (detailsIterator.hasNext()) {
                                            a2.c_2.q(detailsIterator.next());
                                            throw null;
                                        }
                                        if (!skuDetailsTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }
                                        if (skuDetailsList.size() > 1) {
                                            ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                            int size = skuDetailsList.size();
                                            if (1 < size) {
                                                a2.c_2.q(skuDetailsList.get(1));
                                                throw null;
                                            }
                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                    } else {
                                        ArrayList<String> additionalSkus = new ArrayList<>(productParamsList.size() - 1);
                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(productParamsList.size() - 1);
                                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                        ArrayList<String> offerIdTokens = new ArrayList<>();
                                        ArrayList<String> serializedDocIds = new ArrayList<>();
                                        // For each product: its f token is kept if non-empty, its
                                        // offer token is always kept, and its g id is kept if
                                        // non-empty. Entries after the first go into
                                        // additionalSkus and their types. With two products,
                                        // additionalSkus holds the second product's c.
                                        for (int index = 0; index < productParamsList.size(); index++) {
                                            x1.d_2 params = (x1.d_2) productParamsList.get(index);
                                            x1.k_2 product = params.a;
                                            if (!product.f.isEmpty()) {
                                                skuDetailsTokens.add(product.f);
                                            }
                                            offerIdTokens.add(params.b);
                                            String serializedDocId = product.g;
                                            if (!TextUtils.isEmpty(serializedDocId)) {
                                                serializedDocIds.add(serializedDocId);
                                            }
                                            if (index > 0) {
                                                additionalSkus.add(((x1.d_2) productParamsList.get(index)).a.c);
                                                additionalSkuTypes.add(((x1.d_2) productParamsList.get(index)).a.d);
                                            }
                                        }
                                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                        if (!skuDetailsTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }
                                        if (!serializedDocIds.isEmpty()) {
                                            bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                        }
                                        if (!additionalSkus.isEmpty()) {
                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                    }
                                    // This branch always adds SKU_OFFER_ID_TOKEN_LIST, so a client
                                    // without m stops here with result n and code 21.
                                    if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.m) {
                                        logger = client.f;
                                        failureReason = 21;
                                        result = x1.q_2.n;
                                        break request;
                                    }
                                    x1.k_2 launchedProduct = firstParams.a;
                                    int hasPackageName;
                                    // The first product's packageName goes in as skuPackageName,
                                    // and hasPackageName records that it did for the API version
                                    // choice below.
                                    if (!TextUtils.isEmpty(launchedProduct.b.optString("packageName"))) {
                                        bundle.putString("skuPackageName", launchedProduct.b.optString("packageName"));
                                        hasPackageName = 1;
                                    } else {
                                        hasPackageName = 0;
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("accountName", null);
                                    }
                                    // A PROXY_PACKAGE extra on the activity's intent is forwarded,
                                    // with that package's versionName, or package not found when
                                    // the PackageManager does not know it.
                                    Intent intent = activity.getIntent();
                                    if (intent == null) {
                                        com.google.android.gms.internal.play_billing.q_2.e("BillingClient",
                                                "Activity's intent is null.");
                                    } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                        String stringExtra = intent.getStringExtra("PROXY_PACKAGE");
                                        bundle.putString("proxyPackage", stringExtra);
                                        try {
                                            bundle.putString("proxyPackageVersion",
                                                    client.e.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                                        } catch (PackageManager.NameNotFoundException notFound) {
                                            bundle.putString("proxyPackageVersion", "package not found");
                                        }
                                    }
                                    // The first match wins: p with product params gives 17, then n
                                    // with a package name gives 15, then l gives 9, otherwise 6.
                                    // For example, p false, n true and a package name give 15.
                                    int apiVersion = client.p && !productParamsList.isEmpty() ? 17
                                            : client.n && hasPackageName != 0 ? 15 : client.l ? 9 : 6;
                                    callable = new u_2(client, apiVersion, sku, skuType, flowParams, bundle);
                                } else {
                                    callable = new t_2(client, sku, skuType, 2);
                                }
                                // The callable is submitted through client.f with a 5000 ms limit
                                // and handler c, and get then blocks the calling thread for up to
                                // 5000 ms more.
                                Future future = client.f(callable, 5000L, null, client.c);
                                try {
                                    Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                    int responseCode = com.google.android.gms.internal.play_billing.q_2.a("BillingClient", response);
                                    String debugMessage = com.google.android.gms.internal.play_billing.q_2.c("BillingClient",
                                            response);
                                    // A non-zero response code is logged with code 3 and posted as
                                    // the result. Thread.interrupted also clears the interrupt
                                    // flag, so an interrupted thread skips the post.
                                    if (responseCode != 0) {
                                        com.google.android.gms.internal.play_billing.q_2.e("BillingClient",
                                                "Unable to buy item, Error response code: " + responseCode);
                                        x1.g_2 resultBuilder = x1.g_2.b();
                                        resultBuilder.b = responseCode;
                                        resultBuilder.c = debugMessage;
                                        x1.g_2 errorResult = resultBuilder.a();
                                        client.f.E(com.bumptech.glide.c_2.G(3, 2, errorResult));
                                        if (Thread.interrupted()) {
                                            break launch;
                                        }
                                        androidx.appcompat.widget.k_2 notifyTask = new androidx.appcompat.widget.k_2(client, errorResult, 8);
                                        client.c.post(notifyTask);
                                        break launch;
                                    }
                                    // On success the activity starts ProxyBillingActivity, passing
                                    // on the BUY_INTENT PendingIntent taken from the response.
                                    Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                    intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                                    activity.startActivity(intent);
                                } catch (TimeoutException | CancellationException exception) {
                                    com.google.android.gms.internal.play_billing.q_2.f("BillingClient",
                                            "Time out while launching billing flow. Try to reconnect", exception);
                                    logger = client.f;
                                    failureReason = 4;
                                    result = x1.q_2.k;
                                    break request;
                                } catch (Exception exception) {
                                    com.google.android.gms.internal.play_billing.q_2.f("BillingClient",
                                            "Exception while launching billing flow. Try to reconnect", exception);
                                    logger = client.f;
                                    result = x1.q_2.j;
                                    failureReason = 5;
                                    break request;
                                }
                                x1.g_2 okResult = x1.q_2.a;
                                break launch;
                            }
                            logEntry = com.bumptech.glide.c_2.G(failureReason, 2, result);
                        } else {
                            com.google.android.gms.internal.play_billing.q_2.e("BillingClient",
                                    "Current client doesn't support purchases with ProductDetails.");
                            logger = client.f;
                            result = x1.q_2.o;
                            reason = 20;
                            logEntry = com.bumptech.glide.c_2.G(reason, 2, result);
                        }
                    }
                }
                // Every failure that leaves the request block ends here: the entry is logged, then
                // the result is posted to the handler unless the thread was interrupted.
                logger.E(logEntry);
                if (!Thread.interrupted()) {
                    androidx.appcompat.widget.k_2 notifyTask = new androidx.appcompat.widget.k_2(client, result, 8);
                    client.c.post(notifyTask);
                }
            }
            // Reached both after a successful start and after a failure was posted, so true does
            // not mean the purchase screen opened.
            launched = true;
        } else {
            launched = false;
        }
        return launched;
    }

    /**
     * Picking the index that is already selected resets it to 0. With selection 2, a call with 2
     * gives 0 and a call with 3 gives 3.
     */
    public final void updateSelectedIndex(int index) {
        if (((Number) this.selection.getValue()).intValue() == index) {
            index = 0;
        }
        this.mutableSelection.setValue(Integer.valueOf(index));
    }
}
