package app.billing;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body run once the billing client is set up: queries the product details, then the
 * purchases already owned.
 */
public final class ClientConnection extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BillingRepository repository;
    public int label;

    public ClientConnection(BillingRepository billingRepository, Continuation continuation) {
        super(2, continuation);
        this.repository = billingRepository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClientConnection(this.repository, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ClientConnection) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure from the details query is rethrown here, and then the purchases are not
        // queried.
        ResultKt.throwOnFailure(obj);
        if (this.label == 0) {
            // On resumption label is 1, so the details are not queried twice.
            this.label = 1;
            if (BillingRepository.querySkuDetails(this.repository, this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
        // Runs only after the details query has finished, either directly or on resumption.
        this.repository.queryPurchases();
        return Unit.INSTANCE;
    }
}
