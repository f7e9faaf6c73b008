package com.seltalor.earspy.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.seltalor.earspy.R;
import com.seltalor.earspy.benefits.BenefitsActivity;
import com.seltalor.earspy.main.MainActivity;
import com.seltalor.earspy.main.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartFragmentTest {

    /** The start screen, entitled through free access or reached from benefits without it. */
    public static MainActivity start(boolean entitled) {
        Intent intent = new Intent().putExtra("FromBenefits", entitled);
        // An entitled start has free access until one day ahead (86,400,000 ms); otherwise 0 is
        // passed.
        return MainActivityTest.launch(false, entitled ? System.currentTimeMillis() + 86_400_000L : 0, intent);
    }

    public static NavController nav(MainActivity activity) {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host)).getNavController();
    }

    /** The screen the nav host shows. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T shown(MainActivity activity) {
        // Index 0 takes the nav host's first child fragment as the shown screen; with no child
        // this throws IndexOutOfBoundsException.
        return (T) ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host))
                .getChildFragmentManager().getFragments().get(0);
    }

    /** Clicks the view and returns the destination reached; then comes back (not past start). */
    public static int reached(MainActivity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        // Lets the navigation the click caused finish before the current destination is read.
        ShadowLooper.idleMainLooper();
        int id = nav(activity).getCurrentDestination().getId();
        // Popping at start would go past it, so only other destinations are undone; a control that
        // stays on start returns the start id.
        if (id != R.id.startFragment) {
            nav(activity).popBackStack();
            ShadowLooper.idleMainLooper();
        }
        return id;
    }

    @Test
    public void controlsReachTheirDestinations() {
        MainActivity activity = start(true);
        assertEquals(R.id.settingsFragment, reached(activity, R.id.iv_to_settings));
        assertEquals(R.id.choiceFragment, reached(activity, R.id.iv_wifi));
        assertEquals(R.id.rateFragment, reached(activity, R.id.iv_promo));
        assertEquals(R.id.customizationFragment, reached(activity, R.id.btn_custom));
    }

    @Test
    public void withoutEntitlementChoiceAndDenoiserOpenBenefits() {
        MainActivity activity = start(false);
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.iv_wifi).performClick();
        assertEquals(BenefitsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // Without entitlement the click opens benefits and the nav host does not move.
        assertEquals(R.id.startFragment, nav(activity).getCurrentDestination().getId());
        ToggleButton denoiser = activity.findViewById(R.id.tgl_btn_denoiser);
        denoiser.performClick();
        // The denoiser must stay off when benefits opens in its place.
        assertFalse(denoiser.isChecked());
        assertEquals(BenefitsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void playWithoutMicrophonePermissionAsksForIt() {
        MainActivity activity = start(true);
        activity.findViewById(R.id.iv_control).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The start screen's microphone request must keep request code 58.
        assertEquals(58, request.requestCode);
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
    }
}
