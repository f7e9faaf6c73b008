package app.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowNsdManager;

import signalling.RoomServer;
import store.SessionStore;

/**
 * A transmitter and a receiver on loopback: the microphone's tone reaches the receiver's output.
 * Robolectric's codec copies its input, so the test's decoder only drops the ADTS header; its
 * network service discovery finds nothing, so the test hands the registered service to the
 * receiver's discovery and resolve listeners.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WifiMicrophoneTest {
    /** 441 Hz at 44.1 kHz: a period of exactly 100 samples. */
    static short tone(long n) {
        return (short) Math.round(8000 * Math.sin(2 * Math.PI * (n % 100) / 100.0));
    }

    final ByteArrayOutputStream played = new ByteArrayOutputStream();
    final ShadowAudioTrack.OnAudioDataWrittenListener output = (track, data, format) -> {
        synchronized (played) {
            played.write(data, 0, data.length);
        }
    };
    RoomServer server;
    Context context;
    CallViewModel transmitter;
    boolean ready;

    /** The microphone plays the tone, the decoder drops the ADTS header, the output is kept. */
    public void sources() {
        long[] position = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) {
                    buffer[offset + i] = tone(position[0]++);
                }
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return 0;
                }
                return size;
            }
        });
        ShadowMediaCodec.addDecoder("audio/mp4a-latm", new ShadowMediaCodec.CodecConfig(2048, 2048, (in, out) -> {
            in.position(in.position() + 7);
            out.put(in);
        }));
        ShadowAudioTrack.addAudioDataListener(output);
    }

    public void tearDownSources() {
        ShadowAudioTrack.removeAudioDataListener(output);
    }

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        sources();
        server = new RoomServer();
        System.setProperty("earspy.signalling", server.address());
        transmitter = new CallViewModel();
        transmitter.disposables.init(new StateForwarder(transmitter),
                new CallSession2(context, transmitter, SessionStore.create(), () -> ready = true), transmitter.lifecycleHelper);
        await(() -> ready && transmitter.stateData.getValue() == MicState.REGISTERED);
    }

    @After
    public void tearDown() throws Exception {
        transmitter.disposables.stop();
        tearDownSources();
        server.close();
        System.clearProperty("earspy.signalling");
    }

    public interface Condition {
        boolean met();
    }

    public static void await(Condition condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.met(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.met());
    }

    /** The played samples are the tone, in step, from some phase on. */
    public void assertPlaysTone() throws InterruptedException {
        await(() -> played.size() > 8000);
        short[] samples = new short[2000];
        synchronized (played) {
            ByteBuffer.wrap(played.toByteArray()).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
        }
        int phase = 0;
        while (tone(phase) != samples[0] || tone(phase + 1) != samples[1]) {
            phase++;
        }
        for (int i = 0; i < samples.length; i++) {
            assertEquals(tone(phase + i), samples[i]);
        }
    }

    @Test
    public void receiverOnTheNetworkPlaysTheMicrophone() throws Exception {
        WifiViewModel receiver = new WifiViewModel();
        receiver.startDiscovery(context, null);
        ShadowNsdManager nsd = shadowOf((NsdManager) context.getSystemService(Context.NSD_SERVICE));
        NsdServiceInfo registered = nsd.getRegisteredServiceInfo(transmitter.disposables.registration);
        nsd.getDiscoveryListeners(WifiMicrophone.SERVICE_TYPE).get(0).onServiceFound(registered);
        shadowOf(Looper.getMainLooper()).idle();
        Collection<String> names = receiver.connectionLive.getValue();
        assertTrue(names.contains(registered.getServiceName()));

        receiver.connect(registered.getServiceName());
        NsdManager.ResolveListener resolve = nsd.getResolveListeners(registered).get(0);
        registered.setHost(InetAddress.getLoopbackAddress());
        resolve.onServiceResolved(registered);
        await(() -> transmitter.stateData.getValue() == MicState.CONNECTED);
        assertPlaysTone();
        await(() -> transmitter.level.getValue() > 0.2f && receiver.levelLive.getValue() > 0.2f);

        transmitter.disposables.pause();
        await(() -> receiver.statusLive.getValue() == MicEvent.PAUSED);
        transmitter.disposables.resume();
        await(() -> receiver.statusLive.getValue() == MicEvent.CONNECTED);
        receiver.release();
    }

    @Test
    public void receiverInTheRoomPlaysTheMicrophone() throws Exception {
        AudioCallController receiver = new AudioCallController();
        receiver.startDiscovery(context, null);
        receiver.connect(transmitter.disposables.session.room.roomId);
        await(() -> transmitter.stateData.getValue() == MicState.CONNECTED);
        assertPlaysTone();
        transmitter.disposables.save("first");
        await(() -> receiver.statusLive.getValue() == MicEvent.DISCONNECTED);
        assertTrue(new java.io.File(context.getFilesDir(), "records/first.aac").length() > 0);
        receiver.release();
    }
}
