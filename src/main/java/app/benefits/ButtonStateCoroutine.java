package app.benefits;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/** Collects the plan page into the buttons and the call-to-action text while the screen is started. */
public final class ButtonStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BenefitsFragment fragment;
    public final boolean showUpdate;
    public int label;

    public ButtonStateCoroutine(BenefitsFragment fragment, boolean showUpdate, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.showUpdate = showUpdate;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ButtonStateCoroutine(this.fragment, this.showUpdate, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ButtonStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure passed into the resumption is rethrown here.
        ResultKt.throwOnFailure(obj);
        if (this.label == 0) {
            // On resumption label is 1, so the collection is not started again; showUpdate goes to
            // every collector created.
            this.label = 1;
            // A state flow never completes, so this collects for as long as the scope lives.
            if (this.fragment.billingViewModel.page.collect(new ButtonStateCollector(this.fragment, this.showUpdate), this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
        // Reached only if collect returned without suspending or the coroutine resumed, which
        // means the flow ended.
        throw new IllegalStateException("A state flow's collection ended.");
    }
}
