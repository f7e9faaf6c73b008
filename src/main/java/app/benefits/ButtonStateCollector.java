package app.benefits;

import android.content.res.Resources;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import androidx.core.content.res.ResourcesCompat;
import kotlin.Unit;
import app.widget.BenefitsBinding;

import com.seltalor.earspy.R;

/** Highlights the selected plan button (1 = week, 2 = annual) and updates the action text. */
public final class ButtonStateCollector implements FlowCollector {
    public final BenefitsFragment fragment;
    /**
     * When true, both plans show the continue text. Otherwise week shows try-now and annual shows
     * start-trial.
     */
    public final boolean showPremium;

    public ButtonStateCollector(BenefitsFragment benefitsFragment, boolean z) {
        this.fragment = benefitsFragment;
        this.showPremium = z;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int num = ((Number) obj).intValue();
        BenefitsFragment fragment = this.fragment;
        boolean showPremium = this.showPremium;
        String text;
        // Any value other than 1 or 2 returns without touching the buttons or the action text.
        if (num != 1) {
            if (num != 2) {
                int i = BenefitsFragment.INITIAL_STATE;
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            BenefitsBinding benefitsBinding = fragment.binding;
            Resources resources = fragment.getResources();
            // Only one button gets the checked background. The other plan's price is dimmed to 60%
            // alpha.
            benefitsBinding.weekButton.setBackground(ResourcesCompat.getDrawable(resources, R.drawable.background_btn_buy_unchecked, null));
            BenefitsBinding benefitsBinding2 = fragment.binding;
            benefitsBinding2.annualButton.setBackground(ResourcesCompat.getDrawable(fragment.getResources(), R.drawable.background_btn_buy_checked, null));
            BenefitsBinding benefitsBinding3 = fragment.binding;
            benefitsBinding3.tvAnnual.setAlpha(1.0f);
            BenefitsBinding benefitsBinding4 = fragment.binding;
            benefitsBinding4.tvWeek.setAlpha(0.6f);
            if (showPremium) {
                text = fragment.getString(R.string.btn_continue);
            } else {
                text = fragment.getString(R.string.start_trial);
            }
        } else {
            BenefitsBinding benefitsBinding5 = fragment.binding;
            Resources resources2 = fragment.getResources();
            benefitsBinding5.weekButton.setBackground(ResourcesCompat.getDrawable(resources2, R.drawable.background_btn_buy_checked, null));
            BenefitsBinding benefitsBinding6 = fragment.binding;
            benefitsBinding6.annualButton.setBackground(ResourcesCompat.getDrawable(fragment.getResources(), R.drawable.background_btn_buy_unchecked, null));
            BenefitsBinding benefitsBinding7 = fragment.binding;
            benefitsBinding7.tvAnnual.setAlpha(0.6f);
            BenefitsBinding benefitsBinding8 = fragment.binding;
            benefitsBinding8.tvWeek.setAlpha(1.0f);
            if (showPremium) {
                text = fragment.getString(R.string.btn_continue);
            } else {
                text = fragment.getString(R.string.try_now);
            }
        }
        BenefitsBinding benefitsBinding9 = fragment.binding;
        benefitsBinding9.btnAction.setText(text);
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
