package com.seltalor.earspy.hearingTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import app.audio5.ToneGenerator;
import app.share.HearingTestFrequencies;

import com.evnovio.petralex.Profile;
import com.google.gson.Gson;
import com.seltalor.earspy.R;
import com.seltalor.earspy.engine.models.profile.AppSettings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Customization → adaptation with a headset: the tones, "I hear it", the saved profile. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ToneOutput.class)
public class HearingTestWithHeadphonesTest {
    @After
    public void end() {
        AppRun.end();
    }

    // the gain ramp of a tone: from -100 dB to 0 dB over 27 s of 44.1 kHz frames
    static double level(int buffers) {
        // 512 frames per buffer over 44100 × 27 = 1,190,700 frames: level(1) is about −99.96,
        // level(301) about −87.1.
        return (buffers * 512.0 / (44100 * 27) - 1) * 100;
    }

    private AppRun run;

    @Before
    public void openTheTest() {
        ToneOutput.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        run = new AppRun(true);
        // AppRun starts unplugged; plugging in makes adaptation open the test directly.
        AppRun.headset(true);
        run.click(R.id.btn_custom);
        run.click(R.id.btn_adaptation);
        assertEquals(R.id.hearingTestSecondFragment, run.at());
    }

    @Test
    public void aRunAfterAnAbortedOneSavesItsOwnLevels() throws Exception {
        // a run left with back: its tone stops and the screen goes
        run.click(R.id.btn_start);
        // Tone 1 belongs to the aborted run.
        ToneGenerator aborted = ToneOutput.awaitTone(1);
        ToneOutput.play(50);
        run.activity.getOnBackPressedDispatcher().onBackPressed();
        aborted.join(5000);
        AppRun.idle();
        // Going back stopped the tone's thread, not just the screen.
        assertFalse(aborted.isAlive());
        assertEquals(R.id.customizationFragment, run.at());

        run.click(R.id.btn_adaptation);
        run.click(R.id.btn_start);
        assertEquals(View.VISIBLE, run.view(R.id.btn_next).getVisibility());
        int[] bars = {R.id.iv_125_hz, R.id.iv_250_hz, R.id.iv_500_hz, R.id.iv_1k_hz, R.id.iv_2k_hz, R.id.iv_3k_hz, R.id.iv_4k_hz, R.id.iv_8k_hz};
        double[] heard = new double[8];
        for (int i = 0; i < 8; i++) {
            // i + 2, since tone 1 was the aborted run's.
            ToneGenerator tone = ToneOutput.awaitTone(i + 2);
            assertEquals(HearingTestFrequencies.defaultValues[i], tone.frequency, 0);
            AppRun.idle();
            // The bar of the frequency being played is shown filled.
            assertEquals(R.drawable.freq_fill, shadowOf(((ImageView) run.view(bars[i])).getDrawable()).getCreatedFromResId());
            ToneOutput.play(100 * i);
            run.click(R.id.btn_next);
            tone.join(5000);
            AppRun.idle();
            // The level one buffer past those played, as the save records it.
            heard[i] = level(100 * i + 1);
        }
        assertEquals(R.id.hearingTestThirdFragment, run.at());

        run.click(R.id.btn_completed_2);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "profiles/Profile.txt");
        Profile saved;
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            saved = new Gson().fromJson(reader.readLine(), Profile.class);
        }
        for (int i = 0; i < 8; i++) {
            assertEquals(heard[i], saved.getLeft()[i], 1e-6);
            // Up to 701 buffers played, short of the ramp's end, so every level stays below 0 dB.
            assertTrue(saved.getLeft()[i] < 0);
        }
        assertEquals(Profile.Type.CUSTOM, AppSettings.INSTANCE.currentType);
        // back on the start screen with openCustom, which goes on to the customization
        assertEquals(View.VISIBLE, run.view(R.id.rb_custom_set).getVisibility());
        // The new profile is selected as the current preset.
        assertTrue(((RadioButton) run.view(R.id.rb_custom_set)).isChecked());
    }
}
