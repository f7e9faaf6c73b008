package app.audio4;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Consumer;

/**
 * Decodes received ADTS frames to PCM on its own looper and hands each block to output.
 */
public final class DecoderThread extends HandlerThread {
    public final ArrayDeque<byte[]> inputQueue = new ArrayDeque<>();
    public final ArrayDeque<Integer> freeInputs = new ArrayDeque<>();
    public final AacFormat config;
    public final Consumer<short[]> output;
    public final ReentrantLock lock = new ReentrantLock();
    public final Condition released = lock.newCondition();
    public long startTimeNs;
    public MediaCodec codec;
    public boolean running;
    public Handler handler;

    public DecoderThread(AacFormat config, Consumer<short[]> output) {
        super("AacDecoder");
        this.config = config;
        this.output = output;
    }

    public void begin() {
        start();
        handler = new Handler(getLooper());
        handler.post(this::open);
    }

    public void open() {
        synchronized (this) {
            inputQueue.clear();
        }
        startTimeNs = System.nanoTime();
        try {
            Log.i("c", "Create decoder with " + config);
            codec = MediaCodec.createDecoderByType("audio/mp4a-latm");
            MediaFormat format = new MediaFormat();
            format.setString("mime", "audio/mp4a-latm");
            format.setInteger("channel-count", config.channelCount);
            format.setInteger("sample-rate", config.sampleRate);
            format.setInteger("bitrate", 320000);
            format.setInteger("is-adts", 1);
            format.setInteger("aac-profile", config.aacProfile);
            format.setByteBuffer("csd-0", ByteBuffer.wrap(new byte[]{18, 18}));
            codec.setCallback(new PcmCodecCallback(this, format));
            codec.configure(format, null, null, 0);
            codec.start();
            running = true;
        } catch (IOException e) {
            Log.e("c", "Cannot start decoder, with cause: " + e.getMessage());
        }
    }

    /** Called from the network thread with one ADTS frame. */
    public void feed(byte[] frame) {
        synchronized (this) {
            inputQueue.add(frame);
        }
        if (handler != null) {
            handler.post(this::drain);
        }
    }

    public void drain() {
        while (codec != null && !freeInputs.isEmpty()) {
            byte[] frame;
            synchronized (this) {
                frame = inputQueue.poll();
            }
            if (frame == null) {
                return;
            }
            int index = freeInputs.poll();
            ByteBuffer input = codec.getInputBuffer(index);
            input.clear();
            input.put(frame, 0, Math.min(frame.length, input.capacity()));
            codec.queueInputBuffer(index, 0, input.position(), (System.nanoTime() - startTimeNs) / 1000, 0);
        }
    }

    public void finish() {
        if (handler != null) {
            handler.post(() -> {
                lock.lock();
                if (codec != null) {
                    codec.stop();
                    codec.release();
                    codec = null;
                }
                running = false;
                released.signalAll();
                lock.unlock();
                quitSafely();
            });
        }
    }
}
