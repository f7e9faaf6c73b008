package app.billing;

import com.android.billingclient.api.Purchase;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body for a purchase the flow returned: it becomes the last purchase, its products are
 * published as owned, and the purchase event reports true.
 */
public final class HandlePurchaseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BillingRepository repository;
    public final Purchase purchase;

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
        ResultKt.throwOnFailure(obj);
        BillingState.lastPurchase = this.purchase;
        for (Object productId : this.purchase.a()) {
            this.repository.queryState.postValue(productId);
        }
        this.repository.purchaseUpdates.postValue(true);
        return Unit.INSTANCE;
    }
}
