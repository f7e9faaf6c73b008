package app.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioPort;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ToggleButton;

import androidx.lifecycle.ViewModelProvider;

import app.audio3.AudioRouter;
import app.audio5.PlaybackMode;
import app.audio5.SaveEvent;
import app.billing.BillingState;

import com.seltalor.earspy.R;
import com.seltalor.earspy.customViews.ArcSeekBar;
import com.seltalor.earspy.hearingTest.AppRun;
import com.seltalor.earspy.main.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaCodec;

import recording.RecorderPaths;

/**
 * The dictaphone from the start screen: record while listening, stop, and name the record in the
 * dialog. Robolectric's codec copies its input, so each ADTS frame holds the PCM it was given.
 */
@RunWith(RobolectricTestRunner.class)
public class DictaphoneTest {
    /**
     * Built fresh in setUp for each test; Robolectric gives each test a new app.
     */
    Application app;
    MainActivity activity;
    RecorderViewModel viewModel;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Marks the app as opened before, as AppRun does, so the launch lands on the start screen.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("first open", false).commit();
        // Free access ahead (BillingState keeps the preferences of the process's first app).
        BillingState.preferences.edit().putLong("SP Date Free Access", System.currentTimeMillis() + 86400000L).commit();
        // Every read fills the whole request with a ramp and sleeps 2 ms, so the recording file
        // grows at a steady pace instead of as fast as the thread can loop.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                // The ramp starts at 1000 for each read; past i = 31767 the short cast wraps to
                // negative values.
                for (int i = 0; i < size; i++) buffer[offset + i] = (short) (1000 + i);
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    // An interrupted read reports no samples rather than a full buffer.
                    return 0;
                }
                return size;
            }
        });
        // The AAC encoder copies its 4096-byte input buffers to output unchanged, so each frame's
        // payload is the PCM it was given.
        ShadowMediaCodec.addEncoder("audio/mp4a-latm", new ShadowMediaCodec.CodecConfig(4096, 4096, (in, out) -> out.put(in)));
        AudioManager routerAudio = AudioRouter.INSTANCE.audioManager;
        // The router's AudioManager gets a built-in speaker as an output device.
        shadowOf(routerAudio).addOutputDevice(AmplifierTest.device(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, AudioPort.ROLE_SINK), true);
        // Plugged before the activity is built, so the start screen starts with a headset.
        AppRun.headset(true);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs what the activity's setup posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        // Scoped to the activity, so this is the instance the screen drives.
        viewModel = new ViewModelProvider(activity).get(RecorderViewModel.class);
    }

    @After
    public void tearDown() {
        // Stops any recording still running, so its thread does not outlive the test.
        viewModel.stop();
        // BillingState keeps its preferences across tests, so the free access is taken back here.
        BillingState.preferences.edit().remove("SP Date Free Access").commit();
        ShadowAudioRecord.clearSource();
    }

    void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 2000 tries of 10 ms, about 20 s; idling each time delivers LiveData values posted
        // from other threads.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    long recorded() {
        // File.length gives 0 while the file does not exist yet.
        return new File(RecorderPaths.getPath()).length();
    }

    /** Unchecking the record toggle asks for the name; the dialog's button is clicked. */
    AlertDialog stopAndAnswer(String name, int button) {
        activity.findViewById(R.id.tgl_btn_recording).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The name dialog is the latest one the toggle opened.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText(name);
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** An ADTS stream: every frame starts with the sync word and says its own length. */
    static int adtsFrames(File file) throws Exception {
        byte[] data = Files.readAllBytes(file.toPath());
        int frames = 0;
        // The frame lengths must chain exactly to the end of the file.
        for (int at = 0; at < data.length; frames++) {
            assertEquals(0xFF, data[at] & 0xFF);
            assertEquals(0xF0, data[at + 1] & 0xF6);
            // 13-bit frame length, header included: low 2 bits of byte 3, all of byte 4, top 3 of
            // byte 5; e.g. 0x01, 0x00, 0x40 gives 2048 + 0 + 2 = 2050.
            at += ((data[at + 3] & 3) << 11) | ((data[at + 4] & 0xFF) << 3) | ((data[at + 5] & 0xFF) >> 5);
        }
        return frames;
    }

    @Test
    public void recordWhileListeningThenContinueThenNameIt() throws Exception {
        // Starts listening first, so recording begins from the PLAYBACK mode.
        activity.findViewById(R.id.iv_control).performClick();
        waitFor(() -> viewModel.playbackState.getValue() == PlaybackMode.PLAYBACK);
        activity.findViewById(R.id.tgl_btn_recording).performClick();
        // Over 20000 bytes means several encoded buffers have been written.
        waitFor(() -> viewModel.playbackState.getValue() == PlaybackMode.PLAYBACK_RECORDING && recorded() > 20000);

        // "Continue" with the arc as the screen sets it (the amplifier's gain) goes on recording,
        // the toggle still checked; the next tap asks for the name again.
        ArcSeekBar arc = activity.findViewById(R.id.centralSeekBar);
        assertEquals(68, arc.getProgress());
        // The negative button is "Continue"; the empty name is never used.
        stopAndAnswer("", DialogInterface.BUTTON_NEGATIVE);
        long before = recorded();
        // Growth of another 20000 bytes proves recording went on after the dialog.
        waitFor(() -> recorded() > before + 20000);
        assertEquals(PlaybackMode.PLAYBACK_RECORDING, viewModel.playbackState.getValue());
        assertTrue(((ToggleButton) activity.findViewById(R.id.tgl_btn_recording)).isChecked());

        stopAndAnswer("Walk in the park", DialogInterface.BUTTON_POSITIVE);
        // The typed name becomes the file name, with ".aac" added.
        File saved = new File(RecorderPaths.getInstance().recordsDir, "Walk in the park.aac");
        waitFor(saved::exists);
        assertTrue(adtsFrames(saved) > 10);
        assertEquals(SaveEvent.SAVED, viewModel.saveEvents.getValue());
        // Saving during playback leaves the playback paused, not running.
        assertEquals(PlaybackMode.PLAYBACK_PAUSED, viewModel.playbackState.getValue());
    }

    @Test
    public void anEmptyNameSavesUnderTheDefaultName() throws Exception {
        activity.findViewById(R.id.tgl_btn_recording).performClick();
        // Recording without listening is the RECORDING mode, not PLAYBACK_RECORDING.
        waitFor(() -> viewModel.playbackState.getValue() == PlaybackMode.RECORDING && recorded() > 5000);
        AlertDialog dialog = stopAndAnswer("", DialogInterface.BUTTON_POSITIVE);
        // The default name is the hint the empty field shows.
        String defaultName = ((EditText) dialog.findViewById(R.id.edit_text)).getHint().toString();
        assertTrue(defaultName.startsWith(activity.getString(R.string.record_name)));
        File saved = new File(RecorderPaths.getInstance().recordsDir, defaultName + ".aac");
        waitFor(saved::exists);
        assertTrue(adtsFrames(saved) > 0);
    }
}
