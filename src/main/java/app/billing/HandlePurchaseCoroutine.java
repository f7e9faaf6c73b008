package app.billing;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.Purchase;
import com.bumptech.glide.StaticHelpers;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body for a purchase the flow returned: one not yet acknowledged is acknowledged first,
 * waiting for the client's answer. Once acknowledged it becomes the last purchase, its products are
 * published as owned, and the purchase event reports true.
 */
public final class HandlePurchaseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BillingRepository repository;
    public final Purchase purchase;
    public int label;

    public HandlePurchaseCoroutine(BillingRepository billingRepository, Purchase purchase, Continuation continuation) {
        super(2, continuation);
        this.repository = billingRepository;
        this.purchase = purchase;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HandlePurchaseCoroutine(this.repository, this.purchase, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((HandlePurchaseCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure passed into the resumption is rethrown here, and nothing is published.
        ResultKt.throwOnFailure(obj);
        if (this.label == 0) {
            // A purchase already acknowledged counts as accepted and never waits on the client.
            obj = Boolean.TRUE;
            if (!this.purchase.isAcknowledged()) {
                this.label = 1;
                SafeContinuation safeContinuation = new SafeContinuation(StaticHelpers.intercepted(this));
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(this.purchase.getPurchaseToken()).build();
                this.repository.billingClient.acknowledgePurchase(params, new AcknowledgeListener(safeContinuation));
                // If the answer has not arrived yet, the coroutine suspends, and on resumption obj
                // is the listener's Boolean.
                obj = safeContinuation.getOrThrow();
                if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
            }
        }
        // The acknowledgement's answer: a purchase it refused is not published.
        if (!((Boolean) obj).booleanValue()) {
            return Unit.INSTANCE;
        }
        // Set before the posts, which are delivered later on the main thread, so observers
        // reacting to them find it.
        BillingState.lastPurchase = this.purchase;
        for (Object productId : this.purchase.a()) {
            // postValue keeps only the latest value until the main thread runs, so observers may
            // see just the last product id.
            this.repository.queryState.postValue(productId);
        }
        this.repository.purchaseUpdates.postValue(true);
        return Unit.INSTANCE;
    }
}
