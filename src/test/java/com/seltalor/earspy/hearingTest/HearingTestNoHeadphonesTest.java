package com.seltalor.earspy.hearingTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;

import app.audio5.ToneGenerator;
import app.share.HearingTestFrequencies;

import com.evnovio.petralex.Profile;
import com.google.android.gms.internal.measurement.AppFlags;
import com.google.gson.Gson;
import com.seltalor.earspy.R;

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
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** Customization → adaptation without a headset: the test at the ear, by the proximity sensor and the volume keys. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ToneOutput.class)
public class HearingTestNoHeadphonesTest {
    @After
    public void end() {
        AppRun.end();
    }

    private AppRun run;
    private SensorManager sensors;
    private Sensor proximity;

    @Before
    public void launch() {
        // Starts the tone count awaitTone works with over for this test.
        ToneOutput.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        run = new AppRun(true);
    }

    /**
     * Without a headset: customization, adaptation, continue past the question, the instructions,
     * then start.
     */
    private void openTheTest() {
        run.click(R.id.btn_custom);
        run.click(R.id.btn_adaptation);
        run.click(R.id.btn_continue);
        assertEquals(R.id.hearingTestNoHeadphonesInstructionsFragment, run.at());
        run.click(R.id.btn_start_test);
    }

    private void ear(boolean near) {
        // 0 reads as near; 5 equals the sensor's maximum range and reads as far.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(proximity).setValues(new float[] {near ? 0f : 5f}).build());
        AppRun.idle();
    }

    private void volumeKey() {
        run.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        AppRun.idle();
    }

    @Test
    public void aRunAtTheEarSavesTheLevelsOfTheKeyPresses() throws Exception {
        // Only this test adds a proximity sensor; the other one runs without any.
        proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf(proximity).setMaximumRange(5f);
        shadowOf(sensors).addSensor(proximity);
        openTheTest();
        assertEquals(R.id.hearingTestNoHeadphonesFragment, run.at());
        // Set while the test runs, cleared by the save.
        assertTrue(AppFlags.noHeadphonesTest);
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // Call mode while the phone is at the ear; back to MODE_NORMAL after the save.
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        assertEquals(View.VISIBLE, run.view(R.id.tv_put_phone_to_ear).getVisibility());

        ear(true);
        double[] expected = new double[8];
        int tones = 0;
        // Eight tones, one per default frequency, in order.
        for (int i = 0; i < 8; i++) {
            ToneGenerator tone = ToneOutput.awaitTone(++tones);
            assertEquals(HearingTestFrequencies.defaultValues[i], tone.frequency, 0);
            if (i == 2) {
                // taken from the ear: the tone is dropped, and played again at the ear
                ear(false);
                // Waits up to 5 s for the tone's thread to end.
                tone.join(5000);
                AppRun.idle();
                ear(true);
                // The replayed tone counts as a new one, so from here tones runs one ahead of i +
                // 1.
                tone = ToneOutput.awaitTone(++tones);
                assertEquals(HearingTestFrequencies.defaultValues[i], tone.frequency, 0);
            }
            if (i == 7) {
                // a tone never heard runs to its end at 0 dB
                ToneOutput.play(1_000_000);
                expected[i] = 0;
            } else {
                ToneOutput.play(200 * i);
                volumeKey();
                // The level one buffer past those played: for i = 1, 201 buffers give about −91.4
                // dB.
                expected[i] = HearingTestWithHeadphonesTest.level(200 * i + 1);
            }
            tone.join(5000);
            AppRun.idle();
        }
        assertEquals(View.VISIBLE, run.view(R.id.btn_save).getVisibility());
        assertEquals(View.INVISIBLE, run.view(R.id.tv_put_phone_to_ear).getVisibility());

        run.click(R.id.btn_save);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "profiles/Profile.txt");
        Profile saved;
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            // The profile is stored as one JSON line.
            saved = new Gson().fromJson(reader.readLine(), Profile.class);
        }
        for (int i = 0; i < 8; i++) {
            assertEquals(expected[i], saved.getLeft()[i], 1e-6);
        }
        assertFalse(AppFlags.noHeadphonesTest);
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        // A saved profile makes the custom preset available.
        assertEquals(View.VISIBLE, run.view(R.id.rb_custom_set).getVisibility());
    }

    @Test
    public void withoutAProximitySensorItSaysSoAndGoesBack() {
        openTheTest();
        // Without a sensor: a toast, and the instructions screen stays.
        assertEquals(run.activity.getString(R.string.should_use_headphones), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.hearingTestNoHeadphonesInstructionsFragment, run.at());
        assertFalse(AppFlags.noHeadphonesTest);
    }
}
