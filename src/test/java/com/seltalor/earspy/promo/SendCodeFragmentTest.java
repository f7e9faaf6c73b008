package com.seltalor.earspy.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.seltalor.earspy.start.StartFragmentTest.shown;
import static com.seltalor.earspy.start.StartFragmentTest.start;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.google.firebase.remoteconfig.internal.ConfigFetchHttpClient;
import com.seltalor.earspy.App;
import com.seltalor.earspy.R;
import com.seltalor.earspy.main.MainActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SendCodeFragmentTest {

    /**
     * Clears the config file property, so a code served here is not served to later tests.
     */
    @After
    public void noServer() {
        System.clearProperty(ConfigFetchHttpClient.PROPERTY);
    }

    /** Only the code the config server serves gives 30 days of free access. */
    @Test
    public void promoCode() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        SendCodeFragment screen = open();
        // With no server value no code matches, the empty one included.
        assertEquals(app.getString(R.string.ad_title_warning), send(screen, "ABC123"));
        assertEquals(app.getString(R.string.ad_title_warning), send(screen, ""));

        File served = File.createTempFile("remote_config", ".json");
        Files.write(served.toPath(), "{\"CurrentCode\": \"ABC123\"}".getBytes());
        System.setProperty(ConfigFetchHttpClient.PROPERTY, served.getPath());
        // The app fetches the config again with the file set; idling delivers it before the screen
        // is opened again.
        app.onCreate();
        shadowOf(Looper.getMainLooper()).idle();
        screen = open();
        // A prefix of the code and the empty string are still refused, and no free access is
        // saved.
        assertEquals(app.getString(R.string.ad_title_warning), send(screen, "ABC12"));
        assertEquals(app.getString(R.string.ad_title_warning), send(screen, ""));
        assertEquals(0L, prefs.getLong("SP Date Free Access", 0L));

        // Lower case matches too, so the comparison ignores case.
        assertEquals(app.getString(R.string.ad_title_congratulation), send(screen, "abc123"));
        // Whole days, floored: 30 days minus the milliseconds between saving and reading is 29.99…
        // days, so both 29 and 30 pass.
        long days = (prefs.getLong("SP Date Free Access", 0L) - System.currentTimeMillis()) / 86_400_000L;
        assertTrue("free access for " + days + " days", days == 29 || days == 30);
    }

    /** Start screen → settings → send code. */
    private static SendCodeFragment open() {
        MainActivity activity = start(false);
        activity.findViewById(R.id.iv_to_settings).performClick();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.btn_send_code).performClick();
        ShadowLooper.idleMainLooper();
        return shown(activity);
    }

    /** Types the code, taps send, and gives the title of the dialog that answers. */
    private static String send(SendCodeFragment fragment, String code) {
        ((EditText) fragment.requireView().findViewById(R.id.et_code)).setText(code);
        fragment.requireView().findViewById(R.id.btn_send_code).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Dismissed so the next send's dialog is the latest one; its title can still be read
        // afterwards.
        dialog.dismiss();
        return shadowOf(dialog).getTitle().toString();
    }
}
