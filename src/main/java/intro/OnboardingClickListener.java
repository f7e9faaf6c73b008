package intro;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import com.seltalor.earspy.R;
import com.seltalor.earspy.benefits.BenefitsActivity;
import com.seltalor.earspy.onboarding.OnboardingActivity;

/**
 * kind 0 is Next: the next page, and after the last one the benefits screen as at app start (it
 * clears "first open"); 1 opens the terms of use, 2 the privacy policy.
 */
public final class OnboardingClickListener implements View.OnClickListener {
    public final OnboardingActivity activity;
    public final int kind;

    public OnboardingClickListener(OnboardingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                ViewPager2 pager = (ViewPager2) activity.binding.h;
                int next = pager.getCurrentItem() + 1;
                // On the last page next equals the item count, so Next leaves onboarding instead
                // of paging.
                if (next < pager.getAdapter().getItemCount()) {
                    pager.setCurrentItem(next);
                    return;
                }
                Intent intent = new Intent(activity, BenefitsActivity.class);
                intent.putExtra("start open", true);
                activity.startActivity(intent);
                // finish keeps onboarding off the back stack. The transition is set right after
                // startActivity and finish so it applies to this switch.
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_in_rigth, R.anim.slide_out_left);
                return;
            }
            case 1:
                openLink(R.string.terms_of_use_link);
                return;
            // Any kind other than 0 and 1 opens the privacy policy.
            default:
                openLink(R.string.privacy_policy_link);
        }
    }

    private void openLink(int link) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(link))));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.install_browser, Toast.LENGTH_LONG).show();
        }
    }
}
