package com.seltalor.earspy.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager2.widget.ViewPager2;

import com.seltalor.earspy.R;
import com.seltalor.earspy.benefits.BenefitsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {

    private OnboardingActivity launch() {
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        // Runs the main looper's posted work before the test taps anything.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void nextGoesThroughThePagesThenToBenefits() {
        OnboardingActivity activity = launch();
        ViewPager2 pager = activity.findViewById(R.id.pager);
        // Starts at page 1: each tap on next moves one page, so the loop works for any page count.
        for (int page = 1; page < pager.getAdapter().getItemCount(); page++) {
            activity.findViewById(R.id.btn_next).performClick();
            assertEquals(page, pager.getCurrentItem());
        }
        // On the last page, next leaves for benefits, flagged as the start open, and finishes
        // onboarding.
        activity.findViewById(R.id.btn_next).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BenefitsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("start open", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void termsAndPrivacyOpenTheirLinks() {
        OnboardingActivity activity = launch();
        activity.findViewById(R.id.tv_terms_of_use).performClick();
        // Each link tap starts a view intent for that link string; the intents are taken in order.
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals(activity.getString(R.string.terms_of_use_link), terms.getDataString());
        activity.findViewById(R.id.tv_privacy_policy).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(activity.getString(R.string.privacy_policy_link), privacy.getDataString());
    }
}
