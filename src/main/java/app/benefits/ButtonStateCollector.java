/*
 * Collects the selected plan number from a flow and restyles the two plan buttons, their labels
 * and the action button text to match. The premium flag is fixed at construction and only changes
 * which action label is chosen.
 */
package app.benefits;

import android.content.res.Resources;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import androidx.core.content.res.ResourcesCompat;
import kotlin.Unit;

import com.seltalor.earspy.R;

/** Highlights the selected plan button (1 = week, 2 = annual) and updates the action text. */
public final class ButtonStateCollector implements FlowCollector {
    public final BenefitsFragment fragment;
    public final boolean showPremium;

    public ButtonStateCollector(BenefitsFragment fragment, boolean showPremium) {
        this.fragment = fragment;
        this.showPremium = showPremium;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        int num = ((Number) value).intValue();
        BenefitsFragment fragment = this.fragment;
        boolean showPremium = this.showPremium;
        String text;
        // Any value other than 1 or 2 returns early and leaves the buttons and the text as they
        // were.
        if (num != 1) {
            if (num != 2) {
                return Unit.INSTANCE;
            }
            // For the annual plan, the checked background moves to annualButton and the weekly
            // label is dimmed to 0.6 alpha. A non-premium user sees the trial label rather than
            // the continue label.
            Resources resources = fragment.getResources();
            fragment.binding.weekButton.setBackground(ResourcesCompat.getDrawable(resources, R.drawable.background_btn_buy_unchecked, null));
            fragment.binding.annualButton.setBackground(ResourcesCompat.getDrawable(fragment.getResources(), R.drawable.background_btn_buy_checked, null));
            fragment.binding.tvAnnual.setAlpha(1.0f);
            fragment.binding.tvWeek.setAlpha(0.6f);
            if (showPremium) {
                text = fragment.getString(R.string.btn_continue);
            } else {
                text = fragment.getString(R.string.start_trial);
            }
        } else {
            Resources resources2 = fragment.getResources();
            fragment.binding.weekButton.setBackground(ResourcesCompat.getDrawable(resources2, R.drawable.background_btn_buy_checked, null));
            fragment.binding.annualButton.setBackground(ResourcesCompat.getDrawable(fragment.getResources(), R.drawable.background_btn_buy_unchecked, null));
            fragment.binding.tvAnnual.setAlpha(0.6f);
            fragment.binding.tvWeek.setAlpha(1.0f);
            // With premium the label is the continue text for both plans; without premium the
            // weekly plan reads as try now.
            if (showPremium) {
                text = fragment.getString(R.string.btn_continue);
            } else {
                text = fragment.getString(R.string.try_now);
            }
        }
        fragment.binding.btnAction.setText(text);
        return Unit.INSTANCE;
    }
}
