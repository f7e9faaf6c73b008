package com.seltalor.earspy.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.seltalor.earspy.R;
import com.seltalor.earspy.benefits.BenefitsActivity;
import com.seltalor.earspy.main.MainActivity;
import com.seltalor.earspy.wifi.WifiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static com.seltalor.earspy.start.StartFragmentTest.start;
import static com.seltalor.earspy.start.StartFragmentTest.reached;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    /**
     * Idles the main looper so whatever the click posted has run before the settings controls are
     * looked up.
     */
    private static MainActivity settings(boolean entitled) {
        MainActivity activity = start(entitled);
        activity.findViewById(R.id.iv_to_settings).performClick();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void eachControlReachesItsPlace() {
        // Entitled, so the Wi-Fi receiver button below starts WifiActivity; the other test covers
        // the benefits path.
        MainActivity activity = settings(true);
        assertEquals(R.id.ownMicsListFragment, reached(activity, R.id.btn_own_mics));
        assertEquals(R.id.purchasesFragment, reached(activity, R.id.btn_purchases));
        assertEquals(R.id.sendCodeFragment, reached(activity, R.id.btn_send_code));
        assertEquals(R.id.recordsListFragment, reached(activity, R.id.btn_records));

        activity.findViewById(R.id.btn_feedback).performClick();
        // The feedback button starts a chooser, and the mail intent is the one it carries as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(activity.getString(R.string.email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        activity.findViewById(R.id.btn_wifi_receiver).performClick();
        Intent wifi = shadowOf(activity).getNextStartedActivity();
        assertEquals(WifiActivity.class.getName(), wifi.getComponent().getClassName());
        assertEquals("receiver", wifi.getStringExtra("invite"));

        // Kept last: reached pops only away from start, so after this the activity stays on start.
        assertEquals(R.id.startFragment, reached(activity, R.id.btn_back_from_settings));
    }

    @Test
    public void wifiReceiverWithoutEntitlementOpensBenefits() {
        MainActivity activity = settings(false);
        activity.findViewById(R.id.btn_wifi_receiver).performClick();
        assertEquals(BenefitsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
