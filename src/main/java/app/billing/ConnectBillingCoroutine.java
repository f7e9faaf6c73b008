/*
 * Coroutine body that queries owned subscriptions again after a reconnect. create copies the body
 * onto a new continuation, and invoke builds that copy and runs invokeSuspend at once.
 * invokeSuspend rethrows a failed result and then calls queryPurchases, which is not a suspending
 * call, so the body finishes in one step and returns Unit.
 */
package app.billing;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import runtime.KotlinHelpers;

public final class ConnectBillingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BillingRepository repository;

    public ConnectBillingCoroutine(BillingRepository billingRepository, Continuation continuation) {
        super(2, continuation);
        this.repository = billingRepository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConnectBillingCoroutine(this.repository, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ConnectBillingCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        KotlinHelpers.throwOnFailure(obj);
        this.repository.queryPurchases();
        return Unit.INSTANCE;
    }
}
