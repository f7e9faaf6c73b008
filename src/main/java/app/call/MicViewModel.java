package app.call;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.audio.RecorderCallback;
import app.audio4.AacFormat;
import app.audio4.DecoderThread;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A Wi-Fi receiver: connects to a transmitter's stream, decodes its ADTS frames and plays them,
 * with the level, pause and resume, and a recording of what arrives. Subclasses find the
 * transmitter: on the local network (WifiViewModel) or through a room (AudioCallController).
 */
public abstract class MicViewModel extends ViewModel {
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Cached pool: each connection's read loop holds one thread for its whole life, and short
     * sends take others.
     */
    public final ExecutorService io = Executors.newCachedThreadPool();
    public final AacFormat format = AacFormat.defaultFormat();
    /** Discovery and connection events. */
    public final MutableLiveData<MicEvent> statusLive = new MutableLiveData<>();
    /** Recording events. */
    public final MutableLiveData<MicEvent> eventLive = new MutableLiveData<>();
    public final MutableLiveData<Float> levelLive = new MutableLiveData<>(0f);
    /** 1 while connected to a transmitter. */
    public volatile int connectionState;
    public volatile boolean paused;
    public Context context;
    public Socket socket;
    public DataOutputStream out;
    public DecoderThread decoder;
    public AudioTrack track;
    public OutputStream recordOut;

    /** Finds (or joins) the transmitter; a name from connectionLive or a room id. */
    public abstract void connect(String name);

    /** Prepares the output; when already connected it resumes the playback instead. */
    public void startDiscovery(Context context, RecorderCallback ready) {
        // Keeps the application context, which outlives the screen; startRecording needs it, so
        // this must run first.
        this.context = context.getApplicationContext();
        // The track is made once and reused across connections; only release drops it.
        if (track == null) {
            int size = AudioTrack.getMinBufferSize(format.sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
            // The buffer is at least 8192 bytes, which is 4096 mono 16-bit samples.
            track = new AudioTrack(AudioManager.STREAM_MUSIC, format.sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 8192), AudioTrack.MODE_STREAM);
        }
        // Coming back to an open connection resumes playback instead of connecting again.
        if (connectionState == 1) {
            resumeServices();
        }
        if (ready != null) {
            ready.onDone();
        }
    }

    /** Opens the transmitter's stream and plays it until either side ends it. */
    public void connectTo(String host, int port) {
        io.execute(() -> {
            statusLive.postValue(MicEvent.CONNECTING);
            // The socket is closed when the loop ends; closeStream closing it again has no effect.
            try (Socket connection = new Socket(host, port)) {
                socket = connection;
                out = new DataOutputStream(connection.getOutputStream());
                DataInputStream in = new DataInputStream(connection.getInputStream());
                // Set before the read loop, so pause and resume act on the track from here on.
                connectionState = 1;
                paused = false;
                track.play();
                decoder = new DecoderThread(format, this::onPcm);
                decoder.begin();
                // One-slot holder: read returns the type and leaves the frame's bytes here.
                byte[][] data = new byte[1][];
                int type;
                // Ends on end of stream (-1) or a goodbye frame; an IOException ends it too.
                while ((type = ReceiverConnection.read(in, data)) >= 0 && type != ReceiverConnection.BYE) {
                    if (type == ReceiverConnection.AUDIO) {
                        onFrame(data[0]);
                    } else if (type == ReceiverConnection.PAUSE) {
                        // The transmitter's pause is only shown; this side's paused flag is left
                        // as it is.
                        statusLive.postValue(MicEvent.PAUSED);
                    } else if (type == ReceiverConnection.RESUME) {
                        statusLive.postValue(MicEvent.CONNECTED);
                    }
                }
            } catch (IOException e) {
                Log.d("MicViewModel", "Stream ended: " + e.getMessage());
            }
            // Runs on every exit, normal or failed, before DISCONNECTED is posted.
            closeStream();
            statusLive.postValue(MicEvent.DISCONNECTED);
        });
    }

    /**
     * Called on the connection's reader thread. While paused, frames are dropped: neither decoded
     * nor recorded.
     */
    public void onFrame(byte[] frame) {
        if (paused) {
            return;
        }
        decoder.feed(frame);
        // Same lock as startRecording and stopRecording, so the file cannot close between the null
        // check and the write.
        synchronized (this) {
            try {
                if (recordOut != null) {
                    recordOut.write(frame);
                }
            } catch (IOException e) {
                Log.e("MicViewModel", "Recording failed", e);
            }
        }
    }

    /** Decoded PCM: to the output, and its peak to the level. */
    public void onPcm(short[] pcm) {
        // Local copy, since release may null the field on another thread.
        AudioTrack output = track;
        if (paused || output == null) {
            return;
        }
        // Two bytes per sample, little-endian: 1024 samples write 2048 bytes.
        ByteBuffer bytes = ByteBuffer.allocate(pcm.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        bytes.asShortBuffer().put(pcm);
        output.write(bytes.array(), 0, pcm.length * 2);
        int peak = 0;
        for (short sample : pcm) {
            // The sample is widened to int, so abs(-32768) is 32768 and the level is at most 1.0.
            peak = Math.max(peak, Math.abs(sample));
        }
        levelLive.postValue(peak / 32768f);
    }

    public void pauseDevice() {
        paused = true;
        // Only touches the track while connected; flush drops the queued audio so resume starts
        // with new data.
        if (track != null && connectionState == 1) {
            track.pause();
            track.flush();
        }
        // Reset to 0 because onPcm stops posting levels while paused.
        levelLive.postValue(0f);
        statusLive.postValue(MicEvent.PAUSED);
    }

    public void pauseServices() {
        pauseDevice();
    }

    public void resumeServices() {
        paused = false;
        if (track != null && connectionState == 1) {
            track.play();
            statusLive.postValue(MicEvent.CONNECTED);
        }
    }

    public void playback() {
        resumeServices();
    }

    /** Keeps the received frames as an AAC file in the records folder until stopRecording. */
    public synchronized void startRecording() {
        try {
            File records = new File(context.getFilesDir(), "records");
            records.mkdirs();
            // The name carries the current milliseconds, so each recording gets its own file.
            recordOut = new FileOutputStream(new File(records, "Wi-Fi " + System.currentTimeMillis() + ".aac"));
            eventLive.postValue(MicEvent.START_RECORDING);
        } catch (IOException e) {
            Log.e("MicViewModel", "Cannot record", e);
            eventLive.postValue(MicEvent.RECORD_SAVING_FAIL);
        }
    }

    public synchronized void stopRecording() {
        // Not recording: nothing is posted.
        if (recordOut == null) {
            return;
        }
        // RECORD_SAVE_STARTED always comes before RECORD_SAVED or RECORD_SAVING_FAIL.
        eventLive.postValue(MicEvent.RECORD_SAVE_STARTED);
        try {
            recordOut.close();
            eventLive.postValue(MicEvent.RECORD_SAVED);
        } catch (IOException e) {
            eventLive.postValue(MicEvent.RECORD_SAVING_FAIL);
        }
        // Cleared even when close failed, so isRecording turns false either way.
        recordOut = null;
    }

    public synchronized boolean isRecording() {
        return recordOut != null;
    }

    /** Writing the records folder was refused: nothing is recorded. */
    public void needPermission() {
        Log.w("MicViewModel", "No permission to keep the recording");
        stopRecording();
    }

    public void sendMessage(String text) {
        // Local copy, since closeStream may null the field on another thread; a failed send is
        // only logged.
        DataOutputStream stream = out;
        if (stream != null) {
            io.execute(() -> {
                try {
                    ReceiverConnection.write(stream, ReceiverConnection.TEXT, text.getBytes(StandardCharsets.UTF_8));
                } catch (IOException e) {
                    Log.d("MicViewModel", "Message not sent: " + e.getMessage());
                }
            });
        }
    }

    public void closeStream() {
        // Cleared first so pause and resume stop touching the track.
        connectionState = 0;
        if (decoder != null) {
            decoder.finish();
            decoder = null;
        }
        if (track != null) {
            // Paused, not released: the next connection reuses the track.
            track.pause();
        }
        // An open recording is closed and reported when the stream ends.
        stopRecording();
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
            // already closed
        }
        socket = null;
        out = null;
    }

    public void release() {
        closeStream();
        if (track != null) {
            track.release();
            track = null;
        }
    }

    @Override
    protected void onCleared() {
        // closeStream closes the socket, which ends a read loop blocked in it; shutdownNow then
        // interrupts the remaining workers.
        release();
        io.shutdownNow();
    }
}
