package com.seltalor.earspy.hearingTest;

import android.content.Intent;
import android.view.View;

import androidx.navigation.NavController;

import com.seltalor.earspy.main.MainActivity;
import com.seltalor.earspy.start.StartFragmentTest;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The app from its launcher to the start screen, as a user past onboarding sees it. */
public final class AppRun {
    public final MainActivity activity;
    public final NavController nav;

    /** entitled: free access until tomorrow; otherwise the launch comes back from the benefits screen. */
    public AppRun(boolean entitled) {
        activity = StartFragmentTest.start(entitled);
        nav = StartFragmentTest.nav(activity);
        idle();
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

    /** Connects or disconnects a wired headset. */
    public static void headset(boolean plugged) {
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", plugged ? 1 : 0));
        idle();
    }
}
