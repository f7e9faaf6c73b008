package app.benefits;

import android.view.View;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import app.widget.BenefitsBinding;

/** Shows only the answer text that matches the expanded question number. */
public final class AnswerVisibilityCollector implements FlowCollector {
    public final BenefitsFragment fragment;

    public AnswerVisibilityCollector(BenefitsFragment benefitsFragment) {
        this.fragment = benefitsFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // The value is the question number. Anything outside 1 to 4 hides all four answers, for
        // example 0 collapses them all.
        int num = ((Number) obj).intValue();
        BenefitsFragment fragment = this.fragment;
        BenefitsBinding benefitsBinding = fragment.binding;
        View support1 = benefitsBinding.tvAnswer1;
        // Each answer is set to GONE rather than INVISIBLE, so hidden answers take up no layout
        // space.
        support1.setVisibility(((num == 1 ? 1 : 0) != 0) ? View.VISIBLE : View.GONE);
        BenefitsBinding benefitsBinding2 = fragment.binding;
        View support2 = benefitsBinding2.tvAnswer2;
        support2.setVisibility(((num == 2 ? 1 : 0) != 0) ? View.VISIBLE : View.GONE);
        BenefitsBinding benefitsBinding3 = fragment.binding;
        View support3 = benefitsBinding3.tvAnswer3;
        support3.setVisibility(((num == 3 ? 1 : 0) != 0) ? View.VISIBLE : View.GONE);
        BenefitsBinding benefitsBinding4 = fragment.binding;
        View support4 = benefitsBinding4.tvAnswer4;
        support4.setVisibility(((num == 4 ? 1 : 0) != 0) ? View.VISIBLE : View.GONE);
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
