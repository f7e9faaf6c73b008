package com.seltalor.earspy.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import com.google.firebase.remoteconfig.internal.ConfigFetchHttpClient;
import com.seltalor.earspy.R;
import com.seltalor.earspy.main.MainActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.seltalor.earspy.start.StartFragmentTest.nav;
import static com.seltalor.earspy.start.StartFragmentTest.start;

/** The promo screen and the start screen's star dialog. */
@RunWith(RobolectricTestRunner.class)
public class RateFragmentTest {

    /**
     * Clears the config file property, so a file served in one test is not fetched by the next.
     */
    @After
    public void noServer() {
        System.clearProperty(ConfigFetchHttpClient.PROPERTY);
    }

    @Test
    public void rateSendAndClose() {
        MainActivity activity = start(true);
        activity.findViewById(R.id.iv_promo).performClick();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.btn_rate).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        // With no store app, the tap stays on the screen and says so.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.btn_rate).performClick();
        assertEquals(activity.getString(R.string.unable_to_open_app), ShadowToast.getTextOfLatestToast());
        // Checking is off again, so later starts are recorded without needing an activity to
        // answer them.
        shadowOf(activity.getApplication()).checkActivities(false);

        activity.findViewById(R.id.iv_send).performClick();
        // The mail intent is wrapped as EXTRA_INTENT of the started intent, so it is read from
        // there.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(activity.getString(R.string.email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("4.1"));

        activity.findViewById(R.id.btn_close_rate).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.startFragment, nav(activity).getCurrentDestination().getId());
    }

    /** Taps the start screen's review icon and the given star; returns the stars after the click has run. */
    private static ImageView[] rate(MainActivity activity, int star) {
        activity.findViewById(R.id.iv_review).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        int[] ids = {R.id.iv_star1, R.id.iv_star2, R.id.iv_star3, R.id.iv_star4, R.id.iv_star5};
        ImageView[] stars = new ImageView[5];
        for (int i = 0; i < 5; i++) {
            stars[i] = dialog.findViewById(ids[i]);
        }
        // Stars are numbered from 1, so star n is stars[n - 1].
        stars[star - 1].performClick();
        // 100 ms of main-looper time lets the delayed work after the tap run, so the dialog has
        // closed by the check.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(dialog.isShowing());
        return stars;
    }

    /** The served config's AppAndroidReview 2 shows the review icon, which opens the star dialog. */
    @Test
    public void starDialogFillsStarsThenMailsOrRates() throws Exception {
        File served = File.createTempFile("remote_config", ".json");
        Files.write(served.toPath(), "{\"AppAndroidReview\": \"2\"}".getBytes());
        // Points the config fetch at this file, then runs the app's onCreate again so it fetches
        // with it.
        System.setProperty(ConfigFetchHttpClient.PROPERTY, served.getPath());
        RuntimeEnvironment.getApplication().onCreate();
        ShadowLooper.idleMainLooper();
        MainActivity activity = start(true);
        ImageView[] stars = rate(activity, 2);
        // Two stars: the second is filled and the third empty, and a low rating starts a mail.
        assertEquals(R.drawable.svg_rate_star_fill, shadowOf(stars[1].getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.svg_rate_star_empty, shadowOf(stars[2].getDrawable()).getCreatedFromResId());
        Intent low = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, low.getAction());

        rate(activity, 5);
        Intent high = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), high.getDataString());
        // Five stars start the store, clear SP_RA_NEED and hide the review icon.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("SP_RA_NEED", true));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_review).getVisibility());
    }
}
