package com.seltalor.earspy.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Looper;

import app.audio5.VolumeReceiver;

import com.seltalor.earspy.wifi.WifiActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** An invite link opens the Wi-Fi room after 2 s, or warns when Wi-Fi is off. */
@RunWith(RobolectricTestRunner.class)
public class InviteLinkTest {
    MainActivity open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // 2.1 s of main-looper time covers the 2 s delay before the room opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        return activity;
    }

    /** The WifiActivity intent among those started, or null. */
    static Intent wifiIntent(MainActivity activity) {
        Intent started;
        // Started intents are taken off the queue, so a second call will not see them again.
        while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
            if (WifiActivity.class.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        return null;
    }

    /**
     * Wi-Fi turned on or off: the system's broadcast, sent to the app. The monitor registers its
     * receiver once a process, on the app of the test that loads it; Robolectric gives each test a
     * new app without it, so it is registered again here as the monitor does.
     */
    static void wifi(int state) {
        Application app = RuntimeEnvironment.getApplication();
        Intent changed = new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, state);
        // Registering only when nothing handles the intent keeps one delivery per broadcast, even
        // on a second call in the same test.
        if (!shadowOf(app).hasReceiverForIntent(changed)) {
            app.registerReceiver(new VolumeReceiver(0), new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
        }
        app.sendBroadcast(changed);
        // The broadcast is delivered now, so the Wi-Fi state is set before the link is opened.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wifiOffWarns() {
        wifi(WifiManager.WIFI_STATE_DISABLED);
        MainActivity activity = open("https://earspy.invalid/wifi?invite=receiver&room=123456789");
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(com.seltalor.earspy.R.string.ad_message_no_wifi), shadowOf(dialog).getMessage().toString());
        assertNull(wifiIntent(activity));
    }

    @Test
    public void wifiOnOpensTheRoom() {
        wifi(WifiManager.WIFI_STATE_ENABLED);
        MainActivity activity = open("https://earspy.invalid/wifi?invite=receiver&room=123456789");
        Intent started = wifiIntent(activity);
        assertEquals("receiver", started.getStringExtra("invite"));
        assertEquals("123456789", started.getStringExtra("room"));
    }

    /** A link of an unknown type opens nothing, and throws nothing (on a device, a crash). */
    @Test
    public void unknownInviteIsIgnored() {
        wifi(WifiManager.WIFI_STATE_ENABLED);
        Throwable[] uncaught = {null};
        // Anything thrown to this thread's uncaught handler is kept here; the array lets the
        // lambda write it.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> uncaught[0] = e);
        try {
            assertNull(wifiIntent(open("https://earspy.invalid/wifi?invite=speaker&room=123456789")));
        } finally {
            // Cleared in finally, so a failed assertion does not leave the handler on the thread
            // for later tests.
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        assertNull(uncaught[0]);
    }
}
