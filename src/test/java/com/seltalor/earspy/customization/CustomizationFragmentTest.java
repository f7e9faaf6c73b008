package com.seltalor.earspy.customization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.media.AudioDeviceInfo;
import android.media.AudioPort;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;

import androidx.lifecycle.ViewModelProvider;

import app.audio3.AudioRouter;
import app.audio5.PlaybackMode;
import app.recorder.AmplifierTest;
import app.recorder.RecorderViewModel;

import com.google.gson.Gson;
import com.seltalor.earspy.R;
import com.seltalor.earspy.benefits.BenefitsActivity;
import com.seltalor.earspy.engine.models.profile.AppSettings;
import com.evnovio.petralex.Profile;
import com.seltalor.earspy.hearingTest.AppRun;

import provider.AppStateProvider;

import java.io.File;
import java.io.FileWriter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaCodec;

/** Start screen → custom: presets, bass and treble, the custom preset, adaptation. */
@RunWith(RobolectricTestRunner.class)
public class CustomizationFragmentTest {
    @After
    public void end() {
        // Takes back the free access the run gave.
        AppRun.end();
    }


    /**
     * Leaves for the start screen and comes back, so the screen reads the stored settings again.
     */
    private static void reopen(AppRun run) {
        run.nav.popBackStack();
        AppRun.idle();
        run.click(R.id.btn_custom);
    }

    @Test
    public void presetsAndToneSettingsPersist() {
        AppRun run = new AppRun(true);
        run.click(R.id.btn_custom);
        RadioButton custom = run.view(R.id.rb_custom_set);
        // Without a saved profile the custom preset is hidden.
        assertEquals(View.GONE, custom.getVisibility());

        run.click(R.id.rb_preset_2);
        assertEquals(Profile.Type.P_35_55, AppSettings.INSTANCE.currentType);
        SeekBar bass = run.view(R.id.sb_low);
        // fromUser is true, as in a drag.
        shadowOf(bass).getOnSeekBarChangeListener().onProgressChanged(bass, 75, true);
        SeekBar treble = run.view(R.id.sb_high);
        shadowOf(treble).getOnSeekBarChangeListener().onProgressChanged(treble, 25, true);
        // Both points fit (progress − 50) / 50: 75 gives 0.5, 25 gives −0.5.
        assertEquals(0.5f, AppSettings.INSTANCE.preferences.getFloat("Shared Preference Bass", 0f), 1e-6);
        assertEquals(-0.5f, AppSettings.INSTANCE.preferences.getFloat("Shared Preference Treb", 0f), 1e-6);

        reopen(run);
        assertTrue(((RadioButton) run.view(R.id.rb_preset_2)).isChecked());
        // The bars are restored from the stored values on reopening.
        assertEquals(75, ((SeekBar) run.view(R.id.sb_low)).getProgress());
        assertEquals(25, ((SeekBar) run.view(R.id.sb_high)).getProgress());
    }

    @Test
    public void customPresetOnlyWithASavedProfile() throws Exception {
        AppRun run = new AppRun(true);
        // The customization screen looks for the saved profile in profiles/Profile.txt under the
        // files dir.
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "profiles");
        dir.mkdirs();
        // One level per test frequency; index 7 is −80.
        double[] levels = {-10, -20, -30, -40, -50, -60, -70, -80};
        try (FileWriter writer = new FileWriter(new File(dir, "Profile.txt"))) {
            // Written as Gson writes a Profile, the format the saved test profile uses.
            writer.write(new Gson().toJson(Profile.createDefault(levels, levels, null, null, true, "SpyEar")));
        }
        run.click(R.id.btn_custom);
        RadioButton custom = run.view(R.id.rb_custom_set);
        assertEquals(View.VISIBLE, custom.getVisibility());
        run.click(R.id.rb_custom_set);
        assertEquals(Profile.Type.CUSTOM, AppSettings.INSTANCE.currentType);
        // The custom preset takes the levels from the file.
        assertEquals(-80, AppSettings.INSTANCE.profiles.get(Profile.Type.CUSTOM).getLeft()[7], 1e-9);
    }

    @Test
    public void aTruncatedSavedProfileCountsAsNone() throws Exception {
        AppRun run = new AppRun(true);
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "profiles");
        dir.mkdirs();
        try (FileWriter writer = new FileWriter(new File(dir, "Profile.txt"))) {
            // JSON cut off inside the array.
            writer.write("{\"left\":[-10.0,-20.0");
        }
        run.click(R.id.btn_custom);
        // The screen still opens, with the custom preset hidden.
        assertEquals(R.id.customizationFragment, run.at());
        assertEquals(View.GONE, run.view(R.id.rb_custom_set).getVisibility());
    }

    @Test
    public void adaptationWithoutEntitlementOpensBenefits() throws Exception {
        // no plan owned either (an earlier test may have bought one)
        AppStateProvider.getInstance().savePurchaseInfo("earspy_subscription_annual", false);
        AppStateProvider.getInstance().savePurchaseInfo("earspy_subscription_weekly", false);
        // Gives both writes time to finish before the launch.
        Thread.sleep(500);
        // Not entitled: no free access.
        AppRun run = new AppRun(false);
        run.click(R.id.btn_custom);
        // Drains the activities started so far, so the next one read comes from the adaptation
        // button.
        while (shadowOf(run.activity).getNextStartedActivity() != null) {
            // the start screen's own requests
        }
        run.click(R.id.btn_adaptation);
        assertEquals(BenefitsActivity.class.getName(),
                shadowOf(run.activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adaptationGoesToTheTestByTheHeadset() {
        AppRun run = new AppRun(true);
        run.click(R.id.btn_custom);
        run.click(R.id.btn_adaptation);
        // AppRun starts unplugged, so adaptation asks about headphones first.
        assertEquals(R.id.headphonesOrNotFragment, run.at());

        run.nav.popBackStack();
        // With a headset plugged, adaptation skips the question.
        AppRun.headset(true);
        run.click(R.id.btn_adaptation);
        assertEquals(R.id.hearingTestSecondFragment, run.at());
    }

    @Test
    public void adaptationWhileRecordingAsksToFinishIt() {
        // Recording needs the permission, an AAC encoder and an output device, as in
        // DictaphoneTest.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowMediaCodec.addEncoder("audio/mp4a-latm", new ShadowMediaCodec.CodecConfig(4096, 4096, (in, out) -> out.put(in)));
        shadowOf(AudioRouter.INSTANCE.audioManager).addOutputDevice(AmplifierTest.device(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, AudioPort.ROLE_SINK), true);
        AppRun run = new AppRun(true);
        run.click(R.id.tgl_btn_recording);
        RecorderViewModel recorder = new ViewModelProvider(run.activity).get(RecorderViewModel.class);
        // The toggle alone records, without listening.
        assertEquals(PlaybackMode.RECORDING, recorder.playbackState.getValue());
        run.click(R.id.btn_custom);
        run.click(R.id.btn_adaptation);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(run.activity.getString(R.string.complet_record_please), shadowOf(dialog).getTitle());
        // The dialog keeps the app on the customization screen.
        assertFalse(run.at() == R.id.headphonesOrNotFragment);
        // Stops the recording thread before the next test.
        recorder.stop();
    }
}
