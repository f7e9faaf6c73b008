package app.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioPort;
import android.os.Looper;
import android.view.MotionEvent;

import androidx.lifecycle.ViewModelProvider;

import app.audio3.AudioRouter;
import com.seltalor.earspy.mics.ownMics.OwnMicsListFragmentTest;

import engine.MicCapture;
import app.audio5.PlaybackMode;

import com.seltalor.earspy.R;
import com.seltalor.earspy.SpyService;
import com.seltalor.earspy.customViews.ArcSeekBar;
import com.seltalor.earspy.hearingTest.AppRun;
import com.seltalor.earspy.engine.models.profile.AppSettings;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.util.ReflectionHelpers;

/**
 * The amplifier from the start screen: the microphone (a tone from Robolectric's audio record)
 * through the processor to the output, which the test reads back.
 */
@RunWith(RobolectricTestRunner.class)
public class AmplifierTest {
    /** 441 Hz at 44.1 kHz: a period of 100 samples. */
    static short tone(long n) {
        // n % 100 restarts the sine every 100 samples: 44100 / 100 = 441 Hz. Peak 8000 times the
        // gain 100/68 is about 11765, still within a short.
        return (short) Math.round(8000 * Math.sin(2 * Math.PI * (n % 100) / 100.0));
    }

    /**
     * Written on the audio thread and read by the test, so both sides lock on played.
     */
    final ByteArrayOutputStream played = new ByteArrayOutputStream();
    final AudioFormat[] playedFormat = new AudioFormat[1];
    final ShadowAudioTrack.OnAudioDataWrittenListener output = (track, data, format) -> {
        synchronized (played) {
            played.write(data, 0, data.length);
            playedFormat[0] = format;
        }
    };
    Application app;
    AudioManager audioManager;
    AppRun run;
    RecorderViewModel viewModel;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        long[] position = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                // The position carries across reads, so the tone runs on unbroken from sample 0.
                for (int i = 0; i < size; i++) buffer[offset + i] = tone(position[0]++);
                try {
                    // Each read sleeps 2 ms. An interrupt ends the read with 0 samples.
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    return 0;
                }
                return size;
            }
        });
        // A pass-through AAC encoder: each output buffer is its input unchanged.
        ShadowMediaCodec.addEncoder("audio/mp4a-latm", new ShadowMediaCodec.CodecConfig(4096, 4096, (in, out) -> out.put(in)));
        ShadowAudioTrack.addAudioDataListener(output);
        audioManager = app.getSystemService(AudioManager.class);
        // The router lives as long as the process: its device list is given through its own
        // audio manager, which tells it of the change.
        AudioManager routerAudio = AudioRouter.INSTANCE.audioManager;
        shadowOf(routerAudio).addOutputDevice(device(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, AudioPort.ROLE_SINK), true);
        shadowOf(routerAudio).addInputDevice(device(AudioDeviceInfo.TYPE_BUILTIN_MIC, AudioPort.ROLE_SOURCE), true);
        run = new AppRun(true);
        viewModel = new ViewModelProvider(run.activity).get(RecorderViewModel.class);
    }

    @After
    public void tearDown() {
        // Undoes process-wide state: the output listener, the record source and the output gain,
        // which the arc changes.
        viewModel.stop();
        AppRun.end();
        ShadowAudioTrack.removeAudioDataListener(output);
        ShadowAudioRecord.clearSource();
        AppSettings.INSTANCE.outputGain.setValue(1.0);
    }

    /** Robolectric's device builder leaves out whether a device plays or records. */
    public static AudioDeviceInfo device(int type, int role) {
        AudioDeviceInfo info = AudioDeviceInfoBuilder.newBuilder().setType(type).build();
        // The role is set through reflection so the router can tell a sink from a source.
        ReflectionHelpers.setField(ReflectionHelpers.getField(info, "mPort"), "mRole", role);
        return info;
    }

    int playedBytes() {
        synchronized (played) {
            return played.size();
        }
    }

    void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 2000 rounds of 10 ms, about 20 s, before the final assert.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void playWithHeadsetAmplifiesTheMicrophoneToStereoUntilPaused() throws Exception {
        AppRun.headset(true);
        // An input chosen under own mics, which the capture is to come from.
        shadowOf(AudioRouter.INSTANCE.audioManager).addInputDevice(OwnMicsListFragmentTest.input(7, 0x80000004, "Mic"), true);
        shadowOf(Looper.getMainLooper()).idle();
        AudioRouter.INSTANCE.selectInput(7);
        // A touch at the arc's end turns the amplifier up to 100/68 (1 at the arc's threshold).
        ArcSeekBar arc = run.view(R.id.centralSeekBar);
        // 10 px right of and below the arc's centre.
        float x = arc.getWidth() / 2f + 10, y = arc.getHeight() / 2f + 10;
        arc.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        run.click(R.id.iv_control);
        // With a headset the mode stays normal. Without one it becomes in-call, as the next test
        // shows.
        assertEquals(AudioManager.MODE_NORMAL, audioManager.getMode());
        // 4096 bytes are 1024 frames of two 16-bit channels, exactly the frames checked below.
        waitFor(() -> playedBytes() >= 4 * 1024);
        assertEquals(PlaybackMode.PLAYBACK, viewModel.playbackState.getValue());

        // Stereo frames, each side the tone at the arc's gain.
        ByteBuffer bytes;
        synchronized (played) {
            assertEquals(2, playedFormat[0].getChannelCount());
            bytes = ByteBuffer.wrap(played.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
        }
        // Frame n must match tone(n) from n = 0, so no sample is lost or added before the output.
        for (int n = 0; n < 1024; n++) {
            // Gain 100/68 is about 1.47: a sample of 8000 plays as 11765.
            short amplified = (short) Math.round(tone(n) * (100 / (double) 68));
            // Left, then right, both the same value.
            assertEquals(amplified, bytes.getShort());
            assertEquals(amplified, bytes.getShort());
        }
        // The capture's AudioRecord is steered to the chosen input 7.
        assertEquals(7, ((MicCapture) viewModel.session.recorder.engine).record.getPreferredDevice().getId());
        // The level bar follows the microphone.
        assertTrue((Float) viewModel.volumeLevel.getValue() > 0.5f);
        // The service shows its notification while listening.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(1, started.getIntExtra("Commands", -1));
        SpyService service = Robolectric.buildService(SpyService.class, started).create().startCommand(0, 1).get();
        assertEquals(1728, shadowOf(service).getLastForegroundNotificationId());
        // Leaving for the Wi-Fi screens stops it with the package's broadcast.
        app.sendBroadcast(new Intent("Action.Stop.Spyear.Service").putExtra("Commands", 2).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(service).isStoppedBySelf());

        run.click(R.id.iv_control);
        assertEquals(PlaybackMode.PLAYBACK_PAUSED, viewModel.playbackState.getValue());
        // The first sleep lets writes already under way finish. The count must then stay the same
        // for 200 ms.
        Thread.sleep(100);
        int paused = playedBytes();
        Thread.sleep(200);
        assertEquals(paused, playedBytes());
    }

    @Test
    public void withoutHeadsetTheSoundGoesToTheEarpiece() throws Exception {
        run.click(R.id.iv_control);
        // In-call mode with the speaker off sends the sound to the earpiece.
        assertEquals(AudioManager.MODE_IN_CALL, audioManager.getMode());
        assertFalse(audioManager.isSpeakerphoneOn());
        assertEquals(RecordingPrompt.NO_HEADPHONES, viewModel.promptState.getValue());
        waitFor(() -> playedBytes() > 0);
    }
}
