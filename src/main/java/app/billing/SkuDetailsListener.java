/*
 * Turns a product-details response into a map from product id to ProductEntry, posts it to the
 * repository's skuDetailsLiveData, then resumes the coroutine suspended in querySkuDetails. A
 * failed response or an empty list posts an empty map instead, and the coroutine is still resumed.
 */
package app.billing;

import androidx.lifecycle.MutableLiveData;

import app.registry2.ProviderRegistry;

import billingapi.BillingResult;
import json.JsonItem;
import billingapi.ProductDetails;
import billingapi.SubscriptionOfferDetails;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import com.google.android.gms.internal.measurement.DebugLog;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

import runtime.KotlinHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class SkuDetailsListener {
    public final BillingRepository repository;
    /**
     * Holds the SafeContinuation passed to the constructor. Resuming it a second time throws
     * IllegalStateException, so onSkuDetailsResponse must run only once per query.
     */
    public final Continuation continuation;

    public SkuDetailsListener(BillingRepository billingRepository, SafeContinuation safeContinuation) {
        this.repository = billingRepository;
        this.continuation = safeContinuation;
    }

    /**
     * list may be a new empty list when querySkuDetails failed before sending the request.
     */
    public final void onSkuDetailsResponse(BillingResult billingResult, ArrayList list) {
        KotlinHelpers.checkParameter("billingResult", billingResult);
        int responseCode = billingResult.responseCode;
        Unit unit = Unit.INSTANCE;
        Object obj = MapsKt.emptyMap();
        BillingRepository billingRepository = this.repository;
        MutableLiveData skuDetailsLiveData;
        if (responseCode == 0) {
            if (!list.isEmpty()) {
                skuDetailsLiveData = billingRepository.skuDetailsLiveData;
                HashMap hashMap = new HashMap();
                obj = hashMap;
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ProductDetails productDetails = (ProductDetails) it.next();
                    ArrayList arrayList = productDetails.subscriptionOfferDetails;
                    // The price stays an empty string when there is no offer, no pricing phase
                    // list or no paid phase.
                    String str = "";
                    if (arrayList != null) {
                        // Only the first subscription offer is read.
                        SubscriptionOfferDetails offerDetails = (SubscriptionOfferDetails) CollectionsKt.firstOrNull(arrayList);
                        if (offerDetails != null) {
                            ProviderRegistry providerRegistry = offerDetails.pricingPhases;
                            if (providerRegistry != null) {
                                List<Object> list2 = providerRegistry.getEntries();
                                if (list2 != null) {
                                    // Price of the first pricing phase that is not free.
                                    Object obj2 = null;
                                    for (Object obj3 : list2) {
                                        // For example, phases of 0 and 4990000 micros select the
                                        // second phase's formattedPrice; if every phase is 0
                                        // micros the price stays empty.
                                        if (((JsonItem) obj3).priceAmountMicros > 0L) {
                                            obj2 = obj3;
                                            break;
                                        }
                                    }
                                    JsonItem offerPricingPhase = (JsonItem) obj2;
                                    if (offerPricingPhase != null && offerPricingPhase.formattedPrice != null) {
                                        str = offerPricingPhase.formattedPrice;
                                    }
                                }
                            }
                        }
                    }
                    String str2 = productDetails.productId;
                    KotlinHelpers.checkExpression("details.productId", str2);
                    // A repeated productId replaces the earlier entry, so the map holds one entry
                    // per id.
                    hashMap.put(str2, new ProductEntry(str2, str, productDetails));
                }
                DebugLog.log("querySkuDetails: count " + hashMap.size());
            } else {
                skuDetailsLiveData = billingRepository.skuDetailsLiveData;
            }
        } else {
            DebugLog.log("querySkuDetails: BillingResponseCode is not OK");
            skuDetailsLiveData = billingRepository.skuDetailsLiveData;
        }
        // postValue allows this callback to run off the main thread.
        skuDetailsLiveData.postValue(obj);
        // Resumes querySkuDetails after the map is posted, with Unit as the resume value.
        this.continuation.resumeWith(unit);
    }
}
