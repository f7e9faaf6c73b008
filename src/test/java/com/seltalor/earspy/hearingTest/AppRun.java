package com.seltalor.earspy.hearingTest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;

import com.seltalor.earspy.main.MainActivity;
import app.audio3.AudioRouter;
import app.billing.BillingState;
import app.compat.ConnectionReceiver;

import com.seltalor.earspy.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The app from its launcher to the start screen, as a user past onboarding sees it. */
public final class AppRun {
    public final MainActivity activity;
    public final NavController nav;

    /**
     * entitled: free access until tomorrow, the date a promo code writes; otherwise the launch
     * comes back from the benefits screen.
     */
    public AppRun(boolean entitled) {
        // One day ahead, 86_400_000 ms; 0 when not entitled.
        long freeAccess = entitled ? System.currentTimeMillis() + 86_400_000L : 0L;
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("first open", false).putLong("SP Date Free Access", freeAccess).commit();
        // the billing state keeps the preferences of the first test's app
        BillingState.preferences.edit().putLong("SP Date Free Access", freeAccess).commit();
        // Launched as from the launcher, not back from the benefits screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("FromBenefits", false);
        // Every run starts unplugged; tests plug the headset in themselves.
        headset(false);
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        nav = ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host)).getNavController();
        idle();
    }

    /** The screen shown. */
    public Fragment fragment() {
        // The nav host holds only the screen shown, at index 0.
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host))
                .getChildFragmentManager().getFragments().get(0);
    }

    /** Takes back the free access, which the billing state keeps for the tests that follow. */
    public static void end() {
        BillingState.preferences.edit().remove("SP Date Free Access").commit();
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    public <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    public void click(int id) {
        view(id).performClick();
        idle();
    }

    public int at() {
        return nav.getCurrentDestination().getId();
    }

    /**
     * Connects or disconnects a wired headset: the system's broadcast, sent to the app. The router
     * lives as long as the process and registers its receiver once, on the app of the test that
     * built it; Robolectric gives each test a new app without it, so it is registered again here
     * as the router's constructor does.
     */
    public static void headset(boolean plugged) {
        Application app = RuntimeEnvironment.getApplication();
        // The headset-plug broadcast carries state 1 for plugged, 0 for unplugged.
        Intent plug = new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", plugged ? 1 : 0);
        // Registered only once per app, so the broadcast is not handled twice.
        if (!shadowOf(app).hasReceiverForIntent(plug)) {
            app.registerReceiver(new ConnectionReceiver(AudioRouter.INSTANCE), new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        }
        app.sendBroadcast(plug);
        // Delivers the broadcast on the main looper.
        idle();
    }
}
