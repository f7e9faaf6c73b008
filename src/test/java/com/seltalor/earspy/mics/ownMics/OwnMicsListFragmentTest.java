package com.seltalor.earspy.mics.ownMics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.widget.ListView;

import app.audio3.AudioRouter;

import com.seltalor.earspy.R;
import com.seltalor.earspy.main.MainActivity;
import com.seltalor.earspy.start.StartFragmentTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Settings, own mics: the input devices listed, the saved one checked, a tap selects another. */
@RunWith(RobolectricTestRunner.class)
public class OwnMicsListFragmentTest {
    /** An input device (Robolectric's builder makes neither sources nor ids). */
    public static AudioDeviceInfo input(int id, int internalType, String name) throws Exception {
        // These constructors are not public API, so reflection calls them with the id, name and
        // internal type, and empty lists, arrays and gains otherwise. Their parameter lists must
        // match the platform the test runs on, or the call throws.
        Class<?> handle = Class.forName("android.media.AudioHandle");
        Class<?> port = Class.forName("android.media.AudioDevicePort");
        Object portHandle = ReflectionHelpers.callConstructor(handle, ClassParameter.from(int.class, id));
        Object devicePort = ReflectionHelpers.callConstructor(port, ClassParameter.from(handle, portHandle),
                ClassParameter.from(String.class, name), ClassParameter.from(List.class, new ArrayList<>()),
                ClassParameter.from(Class.forName("[Landroid.media.AudioGain;"), null),
                ClassParameter.from(int.class, internalType), ClassParameter.from(String.class, ""),
                ClassParameter.from(int[].class, new int[0]), ClassParameter.from(int[].class, new int[0]),
                ClassParameter.from(List.class, new ArrayList<>()));
        return ReflectionHelpers.callConstructor(AudioDeviceInfo.class, ClassParameter.from(port, devicePort));
    }

    @Test
    public void listsTheInputsAndSelectsOne() throws Exception {
        MainActivity activity = StartFragmentTest.start(true);
        // The router is one per process, bound to the first App of this JVM: its devices and its
        // saved choice live there.
        AudioManager audioManager = AudioRouter.INSTANCE.audioManager;
        shadowOf(audioManager).addInputDevice(input(7, 0x80000004, "Phone"), true);
        shadowOf(audioManager).addInputDevice(input(9, 0x80000010, "Headset"), true);
        activity.findViewById(R.id.iv_to_settings).performClick();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.btn_own_mics).performClick();
        ShadowLooper.idleMainLooper();

        ListView list = activity.findViewById(R.id.lv_own_mics);
        assertEquals(2, list.getCount());
        assertEquals(0, list.getCheckedItemPosition());
        // Position 1 is the headset, and 9 is its device id, the value expected in the preferences
        // below.
        list.performItemClick(null, 1, 9);
        assertEquals(1, list.getCheckedItemPosition());
        assertEquals(9, AudioRouter.INSTANCE.preferences.getInt("AudioDeviceManager_SP_INPUT", 0));
        // The toast joins the selected_mic text directly to the row's text.
        assertEquals(activity.getString(R.string.selected_mic) + list.getItemAtPosition(1), ShadowToast.getTextOfLatestToast());
    }
}
