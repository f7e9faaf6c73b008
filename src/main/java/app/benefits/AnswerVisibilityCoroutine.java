package app.benefits;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/** Collects the open question into the visible answer while the screen is started. */
public final class AnswerVisibilityCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BenefitsFragment fragment;
    public int label;

    public AnswerVisibilityCoroutine(BenefitsFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AnswerVisibilityCoroutine(this.fragment, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((AnswerVisibilityCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure passed into the resumption is rethrown here.
        ResultKt.throwOnFailure(obj);
        if (this.label == 0) {
            // On resumption label is 1, so the collection is not started again.
            this.label = 1;
            // A state flow never completes, so this collects for as long as the scope lives.
            if (this.fragment.billingViewModel.selection.collect(new AnswerVisibilityCollector(this.fragment), this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
        // Reached only if collect returned without suspending or the coroutine resumed, which
        // means the flow ended.
        throw new IllegalStateException("A state flow's collection ended.");
    }
}
