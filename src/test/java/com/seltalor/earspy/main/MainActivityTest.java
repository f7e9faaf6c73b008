package com.seltalor.earspy.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.navigation.fragment.NavHostFragment;

import app.billing.BillingState;

import java.util.concurrent.ExecutorService;

import com.seltalor.earspy.R;
import com.seltalor.earspy.benefits.BenefitsActivity;
import com.seltalor.earspy.onboarding.OnboardingActivity;

import provider.AppStateProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Where the launcher sends the user: onboarding, the benefits screen, or the start screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** A launched MainActivity after the given preferences (false: first open is over). */
    public static MainActivity launch(boolean firstOpen, long freeAccessUntil, Intent intent) {
        // commit() writes at once, so the launch below reads these values.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("first open", firstOpen).commit();
        // Free access is read from the preferences BillingState took from this JVM's first App.
        BillingState.preferences.edit().putLong("SP Date Free Access", freeAccessUntil).commit();
        // Purchases that other tests saved stay in this JVM's one store: here none is owned.
        for (String id : new String[]{"earspy_subscription_weekly", "earspy_subscription_monthly", "earspy_subscription_annual"}) {
            AppStateProvider.getBillingViewModel().savePurchaseInfo(id, false);
        }
        // Blocks until an empty task has run on the billing executor before the activity is built;
        // any failure or interruption fails the test.
        try {
            ((ExecutorService) BillingState.billingRepository.executor).submit(() -> { }).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Runs posted main-thread work, so the redirect or the start screen is in place before the
        // checks.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void freshInstallOpensOnboarding() {
        MainActivity activity = launch(true, 0, null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutEntitlementOpensBenefitsAsStartOpen() {
        // With first open over and no free-access date, the benefits screen opens flagged as the
        // start open.
        MainActivity activity = launch(false, 0, null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BenefitsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("start open", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void freeAccessAsksPermissionsAndShowsStart() {
        // Free access until one day from now (86,400,000 ms).
        MainActivity activity = launch(false, System.currentTimeMillis() + 86_400_000L, null);
        assertFalse(activity.isFinishing());
        // Both permissions are asked in one request, in this order.
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.BLUETOOTH_CONNECT},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        assertEquals(R.id.startFragment, host.getNavController().getCurrentDestination().getId());
    }
}
