package app.call;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Build;
import android.util.Log;

import app.audio4.AacFormat;
import app.audio4.EncoderThread;
import app.callback.TaskDispatcher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

/**
 * The Wi-Fi transmitter: a stream socket registered on the local network with network service
 * discovery (and joined to the room), the microphone encoded to AAC and sent as ADTS frames to
 * every connected receiver, and the same frames kept in a file until the session is saved.
 */
public final class WifiMicrophone {
    public static final int MODE_DEFAULT = 0;
    public static final String SERVICE_TYPE = "_earspy._tcp.";
    public final AacFormat format = AacFormat.defaultFormat();
    /**
     * Concurrent because the encoder thread iterates while the accept loop and the read loops add
     * and remove.
     */
    public final Map<Integer, ReceiverConnection> connections = new ConcurrentHashMap<>();
    public StateForwarder stateForwarder;
    public TransmitterCallSession session;
    public ExecutorService io;
    public ServerSocket server;
    public NsdManager nsdManager;
    public NsdManager.RegistrationListener registration;
    public EncoderThread encoder;
    public AudioRecord audioRecord;
    public volatile boolean capturing;
    public volatile boolean paused;
    public File recordFile;
    public OutputStream recordOut;
    /**
     * Only the accept loop increments it, on one thread, so ids never repeat within a session.
     */
    public int nextId;

    public void init(StateForwarder sender, TransmitterCallSession session, ExecutorService io) {
        this.stateForwarder = sender;
        this.session = session;
        this.io = io;
        // open blocks in accept, so it runs on the pool, never on the caller's thread.
        io.execute(this::open);
    }

    public void open() {
        try {
            // Port 0 lets the system pick a free port, which is then advertised and passed to the
            // room.
            server = new ServerSocket(0);
            register(session.context, server.getLocalPort());
            startCapture(session.context);
            // Joining the room blocks too, so it gets its own pool thread.
            io.execute(() -> session.start(server.getLocalPort()));
            // Ends when stop closes the server and accept throws.
            while (!server.isClosed()) {
                accept(server.accept());
            }
        } catch (IOException e) {
            // stop closes and nulls the server, so its own shutdown is not reported as ERROR.
            if (server != null && !server.isClosed()) {
                Log.e("WifiMicrophone", "Stream socket failed", e);
                stateForwarder.onState(MicState.ERROR);
            }
        }
    }

    public void register(Context context, int port) {
        nsdManager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
        NsdServiceInfo info = new NsdServiceInfo();
        info.setServiceName(Build.MODEL);
        info.setServiceType(SERVICE_TYPE);
        info.setPort(port);
        registration = new NsdManager.RegistrationListener() {
            @Override
            public void onServiceRegistered(NsdServiceInfo serviceInfo) {
                stateForwarder.onState(MicState.REGISTERED);
            }

            @Override
            public void onRegistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
                stateForwarder.onState(MicState.REGISTRATION_FAILED);
            }

            @Override
            public void onServiceUnregistered(NsdServiceInfo serviceInfo) {
                stateForwarder.onState(MicState.UNREGISTERED);
            }

            @Override
            public void onUnregistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
                Log.d("WifiMicrophone", "Unregistration failed: " + errorCode);
            }
        };
        // Sent before the call, so it always precedes REGISTERED or REGISTRATION_FAILED.
        stateForwarder.onState(MicState.REGISTERING);
        nsdManager.registerService(info, NsdManager.PROTOCOL_DNS_SD, registration);
    }

    /** Records from the microphone on its own thread: level to the screen, frames to the encoder. */
    public void startCapture(Context context) throws IOException {
        // One cache file per transmitter; a new session truncates it, and save moves it out.
        recordFile = new File(context.getCacheDir(), "wifi_transmission.aac");
        recordOut = new FileOutputStream(recordFile);
        encoder = new EncoderThread(format, this::onFrame);
        encoder.begin();
        // At least 4096 bytes even when the platform minimum is smaller.
        int size = Math.max(AudioRecord.getMinBufferSize(format.sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 4096);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, format.sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
        audioRecord.startRecording();
        capturing = true;
        // Locals, because stop nulls audioRecord and encoder while this thread still uses them.
        AudioRecord record = audioRecord;
        EncoderThread frames = encoder;
        TaskDispatcher levels = new TaskDispatcher(20, session);
        Thread thread = new Thread(() -> {
            short[] block = new short[1024];
            while (capturing) {
                int count = record.read(block, 0, block.length);
                // A negative count is an AudioRecord error and ends capture; zero means no data
                // yet.
                if (count < 0) {
                    break;
                } else if (count == 0) {
                    continue;
                }
                // Only the samples read are copied, since block is reused on the next read.
                short[] pcm = java.util.Arrays.copyOf(block, count);
                int peak = 0;
                for (short sample : pcm) {
                    peak = Math.max(peak, Math.abs(sample));
                }
                // While paused the level still goes out, as 0, so the meter drops.
                levels.onProgress(paused ? 0f : peak / 32768f);
                // Paused samples never reach the encoder, so receivers and the file get nothing
                // while paused.
                if (!paused) {
                    frames.write(pcm);
                }
            }
            // The thread that reads the record also ends it.
            record.stop();
            record.release();
        }, "WifiMicrophone");
        thread.start();
    }

    /** An encoded frame: to every receiver and to the session's file. */
    public void onFrame(byte[] frame) {
        // Runs on the encoder's thread; removing from a ConcurrentHashMap while iterating it is
        // allowed.
        for (Map.Entry<Integer, ReceiverConnection> entry : connections.entrySet()) {
            if (!entry.getValue().send(ReceiverConnection.AUDIO, frame)) {
                removeReceiver(entry.getKey());
            }
        }
        try {
            // Same lock as stop and saveAs, so the file is not closed or moved during a write.
            synchronized (this) {
                if (recordOut != null) {
                    recordOut.write(frame);
                }
            }
        } catch (IOException e) {
            Log.e("WifiMicrophone", "Cannot keep the recording", e);
        }
    }

    public void accept(Socket socket) throws IOException {
        int id = nextId++;
        ReceiverConnection state = new ReceiverConnection(socket, stateForwarder);
        connections.put(id, state);
        // A new receiver first learns whether the stream is paused.
        state.send(paused ? ReceiverConnection.PAUSE : ReceiverConnection.RESUME, new byte[0]);
        state.channel.onState(MicState.CONNECTED);
        // One pool thread per receiver reads its frames until goodbye or close.
        io.execute(() -> {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                byte[][] data = new byte[1][];
                int type;
                while ((type = ReceiverConnection.read(in, data)) >= 0 && type != ReceiverConnection.BYE) {
                    if (type == ReceiverConnection.TEXT) {
                        Log.i("WifiMicrophone", "Receiver says: " + new String(data[0], StandardCharsets.UTF_8));
                    }
                }
            } catch (IOException e) {
                Log.d("WifiMicrophone", "Receiver " + id + " closed: " + e.getMessage());
            }
            // A failed send and this loop may both remove the same id; the second finds null and
            // does nothing.
            removeReceiver(id);
        });
    }

    public void removeReceiver(int id) {
        ReceiverConnection state = connections.remove(id);
        if (state != null) {
            state.close();
            // Only while capturing: stop clears capturing and the map first, so it never reports
            // NO_RECEIVERS.
            if (connections.isEmpty() && capturing) {
                state.channel.onState(MicState.NO_RECEIVERS);
            }
        }
    }

    public void pause() {
        paused = true;
        tellReceivers(ReceiverConnection.PAUSE);
        stateForwarder.onState(MicState.RECORD_PAUSED);
    }

    public void resume() {
        paused = false;
        tellReceivers(ReceiverConnection.RESUME);
        stateForwarder.onState(MicState.RESUMED);
    }

    /** Sends a control frame to every receiver, off the main thread. */
    public void tellReceivers(byte type) {
        // A send that fails closes that receiver; its read loop then removes it.
        io.execute(() -> {
            for (ReceiverConnection state : connections.values()) {
                state.send(type, new byte[0]);
            }
        });
    }

    /** Ends the transmission and keeps what was sent under name in the records folder. */
    public void save(String name) {
        // Reported at once; the save itself runs on the pool.
        stateForwarder.onState(MicState.RECORD_SAVE_STARTED);
        io.execute(() -> saveAs(name));
    }

    public void saveAs(String name) {
        // stop closes recordOut before the rename, so the moved file is complete.
        stop();
        File records = new File(session.context.getFilesDir(), "records");
        File target = new File(records, name + ".aac");
        boolean saved;
        synchronized (this) {
            // False when there is no file, the folder cannot be made, or the rename fails; a
            // second save finds the file already moved.
            saved = recordFile != null && (records.isDirectory() || records.mkdirs()) && recordFile.renameTo(target);
        }
        stateForwarder.onState(saved ? MicState.RECORD_SAVED : MicState.RECORD_SAVING_FAIL);
    }

    /** Stops the microphone, says goodbye to the receivers, and leaves the network and the room. */
    public void stop() {
        // A second call returns here: capture is off and the server already gone.
        if (!capturing && server == null) {
            return;
        }
        // Clearing capturing ends the capture thread, which stops and releases the AudioRecord
        // itself.
        capturing = false;
        audioRecord = null;
        if (encoder != null) {
            encoder.finish();
            encoder = null;
        }
        // Snapshot, then clear, so the encoder and removeReceiver see no receivers from here on.
        java.util.List<ReceiverConnection> receivers = new java.util.ArrayList<>(connections.values());
        connections.clear();
        // Network writes stay off the caller's (main) thread.
        new Thread(() -> {
            for (ReceiverConnection state : receivers) {
                state.send(ReceiverConnection.BYE, new byte[0]);
                state.close();
            }
        }, "WifiMicrophone bye").start();
        if (nsdManager != null && registration != null) {
            nsdManager.unregisterService(registration);
            registration = null;
        }
        try {
            if (server != null) {
                // Closing the server ends the accept loop in open.
                server.close();
            }
            synchronized (this) {
                if (recordOut != null) {
                    recordOut.close();
                    recordOut = null;
                }
            }
        } catch (IOException e) {
            Log.e("WifiMicrophone", "Close failed", e);
        }
        server = null;
        if (session != null) {
            session.close();
        }
    }
}
