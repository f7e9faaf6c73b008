/*
 * Collects question numbers from a flow, casting each emitted value to Number, and shows the
 * answer view that matches that number.
 */
package app.benefits;

import android.view.View;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

/** Shows only the answer text that matches the expanded question number. */
public final class AnswerVisibilityCollector implements FlowCollector {
    public final BenefitsFragment fragment;

    public AnswerVisibilityCollector(BenefitsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Each emission resets all four views. For example, 3 shows only tvAnswer3, and any value
        // outside 1 to 4, such as 0, hides every answer.
        int num = ((Number) value).intValue();
        fragment.binding.tvAnswer1.setVisibility(num == 1 ? View.VISIBLE : View.GONE);
        fragment.binding.tvAnswer2.setVisibility(num == 2 ? View.VISIBLE : View.GONE);
        fragment.binding.tvAnswer3.setVisibility(num == 3 ? View.VISIBLE : View.GONE);
        fragment.binding.tvAnswer4.setVisibility(num == 4 ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }
}
