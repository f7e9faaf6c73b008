package com.seltalor.earspy.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.audio3.AudioRouter;
import app.call.AudioCallController;
import app.call.TransmitterCallSession;
import app.call.CallViewModel;
import app.call.MicEvent;
import app.call.MicState;
import app.call.StateForwarder;
import app.call.WifiMicrophone;

import com.seltalor.earspy.R;
import com.seltalor.earspy.customViews.CustomProgressBarNoise;
import com.seltalor.earspy.mics.ownMics.OwnMicsListFragmentTest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowNsdManager;
import org.robolectric.shadows.ShadowPopupMenu;

import signalling.RoomServer;
import store.SessionStore;

/**
 * The Wi-Fi screens from WifiActivity, with the engine on loopback: the microphone plays a tone,
 * and the output is kept. Robolectric's codec copies its input, so the test's decoder only drops
 * the ADTS header; its network service discovery finds nothing, so the test hands the registered
 * service to the receiver's discovery and resolve listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiScreensTest {
    /** 441 Hz at 44.1 kHz: a period of exactly 100 samples. */
    static short tone(long n) {
        // n % 100 keeps the sine argument small for any long n; n = 25 gives 8000, n = 50 gives 0,
        // n = 75 gives -8000.
        return (short) Math.round(8000 * Math.sin(2 * Math.PI * (n % 100) / 100.0));
    }

    /**
     * Written from the audio thread and read by the test thread, both under a lock on played.
     */
    final ByteArrayOutputStream played = new ByteArrayOutputStream();
    final ShadowAudioTrack.OnAudioDataWrittenListener output = (track, data, format) -> {
        synchronized (played) {
            played.write(data, 0, data.length);
        }
    };
    RoomServer server;
    Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        shadowOf((Application) context).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // An array so the anonymous source can advance the sample count across reads.
        long[] position = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) {
                    // Each read continues the tone where the last stopped, so the played output is
                    // one unbroken waveform.
                    buffer[offset + i] = tone(position[0]++);
                }
                try {
                    // Paces the microphone at one buffer per 10 ms; an interrupt reports nothing
                    // read.
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return 0;
                }
                return size;
            }
        });
        ShadowMediaCodec.addDecoder("audio/mp4a-latm", new ShadowMediaCodec.CodecConfig(2048, 2048, (in, out) -> {
            // Skips the 7-byte ADTS header (without CRC); what is left is the PCM the copying
            // codec passed through.
            in.position(in.position() + 7);
            out.put(in);
        }));
        ShadowAudioTrack.addAudioDataListener(output);
        server = new RoomServer();
        // Points the app's signalling at this test's room server; tearDown clears it so tests do
        // not share a server.
        System.setProperty("earspy.signalling", server.address());
    }

    @After
    public void tearDown() throws Exception {
        // The listener is registered on ShadowAudioTrack statically, so it must be removed or
        // later tests would write into this buffer.
        ShadowAudioTrack.removeAudioDataListener(output);
        server.close();
        System.clearProperty("earspy.signalling");
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 1500 tries 10 ms apart, about 15 s plus idle time, before the final assert fails.
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            // Runs work that background threads posted to the main looper, which would otherwise
            // wait there.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The played samples are the tone, in step, from some phase on. */
    void assertPlaysTone() throws InterruptedException {
        // 8000 bytes is 4000 samples, more than the 2000 read below, so the short buffer cannot
        // underflow.
        await(() -> played.size() > 8000);
        short[] samples = new short[2000];
        synchronized (played) {
            ByteBuffer.wrap(played.toByteArray()).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
        }
        int phase = 0;
        // Two samples are matched because each value occurs twice in a period, once rising and
        // once falling.
        while (tone(phase) != samples[0] || tone(phase + 1) != samples[1]) {
            phase++;
        }
        for (int i = 0; i < samples.length; i++) {
            // Any dropped, repeated or changed sample among the 2000 breaks the match.
            assertEquals(tone(phase + i), samples[i]);
        }
    }

    WifiActivity open(String role) throws InterruptedException {
        WifiActivity activity = Robolectric.buildActivity(WifiActivity.class,
                new Intent(context, WifiActivity.class).putExtra("invite", role)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A microphone request the system cancels (empty results) is not granted: the screen closes. */
    @Test
    public void cancelledMicrophoneRequestClosesTheScreen() throws Exception {
        shadowOf((Application) context).denyPermissions(Manifest.permission.RECORD_AUDIO);
        WifiActivity activity = open("transmitter");
        await(() -> shadowOf(activity).getLastRequestedPermission() != null);
        // Empty permission and result arrays are what the system passes for a cancelled request.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        // Advances the clock 500 ms so delayed work after the result can finish the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void transmitterSharesItsRoomPausesAndSaves() throws Exception {
        WifiActivity activity = open("transmitter");
        CallViewModel model = new ViewModelProvider(activity).get(CallViewModel.class);
        // Both must hold before the invite button is clicked.
        await(() -> model.stateData.getValue() == MicState.REGISTERED
                && activity.findViewById(R.id.btn_invite_speakers).hasOnClickListeners());

        // The source menu: an item selects its own microphone.
        AudioManager audio = AudioRouter.INSTANCE.audioManager;
        shadowOf(audio).addInputDevice(OwnMicsListFragmentTest.input(7, 0x80000004, "Phone"), true);
        shadowOf(audio).addInputDevice(OwnMicsListFragmentTest.input(9, 0x80000010, "Headset"), true);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.iv_to_sources_from_remote_mic).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem first = popup.getMenu().getItem(0);
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(first);
        // The router's selected input must be the device named by the clicked item's title.
        assertEquals(first.getTitle(), AudioRouter.INSTANCE.selectedInput.description);

        activity.findViewById(R.id.btn_invite_speakers).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        String link = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertEquals("https://earspy.invalid/wifi?invite=receiver&room=" + SessionStore.current().roomId, link);

        AudioCallController receiver = new AudioCallController();
        // A second controller in this process acts as receiver and joins the transmitter's room by
        // its id.
        receiver.startDiscovery(context, null);
        receiver.connect(SessionStore.current().roomId);
        TextView status = activity.findViewById(R.id.tv_transmission);
        CustomProgressBarNoise level = activity.findViewById(R.id.pb_noise_remote_mic);
        await(() -> status.getText().toString().equals(activity.getString(R.string.click_to_finish_transmission))
                && level.progress > 0.2f);

        View toggle = activity.findViewById(R.id.tgl_btn_transmission);
        toggle.performClick();
        // The label changes at once on click; the receiver hears of the pause later, so that is
        // awaited.
        assertEquals(activity.getString(R.string.click_to_start_transmission), status.getText().toString());
        await(() -> receiver.statusLive.getValue() == MicEvent.PAUSED);
        toggle.performClick();
        assertEquals(activity.getString(R.string.click_to_finish_transmission), status.getText().toString());
        await(() -> receiver.statusLive.getValue() == MicEvent.CONNECTED);

        activity.findViewById(R.id.btn_back_from_remote_mic).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edit_text)).setText("talk");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> new File(context.getFilesDir(), "records/talk.aac").length() > 0);
        await(() -> receiver.statusLive.getValue() == MicEvent.DISCONNECTED);
        assertTrue(activity.isFinishing());
        receiver.release();
    }

    @Test
    public void receiverListsConnectsPlaysAndRecords() throws Exception {
        // A transmitter run through its view model alone, without its own screen.
        CallViewModel transmitter = new CallViewModel();
        WifiActivity activity = open("receiver");
        View empty = activity.findViewById(R.id.layout_no_transmitters);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // Invite: the room is joined, then its link for a transmitter is shared.
        activity.findViewById(R.id.btn_invite_transmitter).performClick();
        // The room is joined before the share starts, so the share is awaited, not checked at
        // once.
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent invite = shadowOf(activity).getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://earspy.invalid/wifi?invite=transmitter&room=" + SessionStore.current().roomId, invite.getStringExtra(Intent.EXTRA_TEXT));

        transmitter.microphone.init(new StateForwarder(transmitter),
                new TransmitterCallSession(context, transmitter, SessionStore.create(), () -> { }), transmitter.executor);
        await(() -> transmitter.stateData.getValue() == MicState.REGISTERED);
        ShadowNsdManager nsd = shadowOf((NsdManager) context.getSystemService(Context.NSD_SERVICE));
        NsdServiceInfo service = nsd.getRegisteredServiceInfo(transmitter.microphone.registration);
        // Robolectric's service discovery finds nothing, so the registered service is handed to
        // the receiver's discovery listener.
        nsd.getDiscoveryListeners(WifiMicrophone.SERVICE_TYPE).get(0).onServiceFound(service);
        shadowOf(Looper.getMainLooper()).idle();
        // INVISIBLE, not GONE, once a transmitter is listed.
        assertEquals(View.INVISIBLE, empty.getVisibility());
        RecyclerView list = activity.findViewById(R.id.rv_wifi_name);
        View row = list.getChildAt(0);
        assertEquals(service.getServiceName(), ((TextView) row.findViewById(R.id.tv_name_wifi)).getText().toString());

        row.findViewById(R.id.btn_connect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The host must be set before resolving so the receiver connects over loopback.
        service.setHost(InetAddress.getLoopbackAddress());
        // The resolve listener exists only after the connect click has run, hence the idle above.
        nsd.getResolveListeners(service).get(0).onServiceResolved(service);
        assertPlaysTone();
        CustomProgressBarNoise level = activity.findViewById(R.id.pb_noise);
        await(() -> level.progress > 0.2f);

        activity.findViewById(R.id.tgl_btn_recording).performClick();
        // Recording is checked only by a file appearing under records, not by its contents.
        await(() -> new File(context.getFilesDir(), "records").list().length > 0);
        transmitter.microphone.stop();
    }
}
