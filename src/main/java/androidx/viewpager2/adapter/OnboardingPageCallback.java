package androidx.viewpager2.adapter;

import androidx.viewpager2.widget.ViewPager2;

import com.seltalor.earspy.onboarding.OnboardingActivity;

/**
 * The onboarding pager's page-change callback (kind 2), an R8-merged class: on each selected
 * page the onboarding dot of that page is shown full and the other faint.
 */
public final class OnboardingPageCallback extends ViewPager2.OnPageChangeCallback {
    public final int kind;
    public final Object target;

    public OnboardingPageCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPageSelected(int position) {
        // Only pages 0 and 1 have dots; any other position leaves both at 0.3.
        OnboardingActivity activity = (OnboardingActivity) target;
        activity.binding.f.setAlpha(position == 0 ? 1f : 0.3f);
        activity.binding.g.setAlpha(position == 1 ? 1f : 0.3f);
    }
}
