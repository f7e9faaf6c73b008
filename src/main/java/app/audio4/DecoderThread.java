package app.audio4;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.HandlerThread;

import app.compat.TaskHandler;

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
        // The looper's name, which identifies this thread.
        super("AacDecoder");
        this.config = config;
        this.output = output;
    }

    public void begin() {
        // The thread must be started before getLooper, which waits until the looper exists.
        start();
        // TaskHandler (kind 2) creates the codec on this thread (1) and releases it (2).
        handler = new TaskHandler(this, getLooper(), 2);
        handler.sendEmptyMessage(1);
    }

    /** Called from the network thread with one ADTS frame. */
    public void feed(byte[] frame) {
        synchronized (this) {
            // The queue is shared with the network thread; freeInputs and codec are touched only
            // on this looper.
            inputQueue.add(frame);
        }
        // Before begin the frame is only queued; the first drain after begin takes it.
        if (handler != null) {
            handler.post(this::drain);
        }
    }

    public void drain() {
        while (codec != null && !freeInputs.isEmpty()) {
            byte[] frame;
            synchronized (this) {
                // The frame is taken before an index, so an input index is never used up without
                // data.
                frame = inputQueue.poll();
            }
            if (frame == null) {
                return;
            }
            int index = freeInputs.poll();
            ByteBuffer input = codec.getInputBuffer(index);
            input.clear();
            input.put(frame, 0, Math.min(frame.length, input.capacity()));
            // Timestamps are microseconds of wall time since startTimeNs.
            codec.queueInputBuffer(index, 0, input.position(), (System.nanoTime() - startTimeNs) / 1000, 0);
        }
    }

    public void finish() {
        if (handler != null) {
            handler.sendEmptyMessage(2);
        }
    }
}
