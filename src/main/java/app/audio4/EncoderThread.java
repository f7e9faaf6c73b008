package app.audio4;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;

import app.compat.TaskHandler;

import buffer.BufferState;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.function.Consumer;

/**
 * Encodes the microphone's PCM blocks to AAC on its own looper and hands each frame, with its ADTS
 * header, to output. Every codec call runs on this thread.
 */
public final class EncoderThread extends HandlerThread {
    /**
     * Blocks from the microphone thread wait here until the codec has a free input.
     */
    public final BufferState bufferState = new BufferState(64);
    public final AacFormat config;
    public final Consumer<byte[]> output;
    public final ArrayDeque<Integer> freeInputs = new ArrayDeque<>();
    public MediaCodec codec;
    public MediaFormat mediaFormat;
    public Handler handler;
    public short[] pending;
    public int pendingOffset;
    public long samplesQueued;

    public EncoderThread(AacFormat config, Consumer<byte[]> output) {
        super("AacEncoder");
        this.config = config;
        this.output = output;
    }

    public void begin() {
        start();
        // TaskHandler (kind 3) creates the codec on this thread (1) and releases it (2).
        handler = new TaskHandler(this, getLooper(), 3);
        handler.sendEmptyMessage(1);
    }

    /** Called from the microphone thread. */
    public void write(short[] pcm) {
        bufferState.put(pcm);
        if (handler != null) {
            handler.post(this::feed);
        }
    }

    /** Fills every free input buffer with waiting PCM, splitting blocks to the buffer's size. */
    public void feed() {
        while (codec != null && !freeInputs.isEmpty()) {
            if (pending == null) {
                pending = bufferState.take();
                pendingOffset = 0;
                // Nothing waiting: the free indexes stay queued for the next write's feed.
                if (pending == null) {
                    return;
                }
            }
            int index = freeInputs.poll();
            ByteBuffer input = codec.getInputBuffer(index);
            input.clear();
            // Capacity is in bytes at two per sample, e.g. 4096 bytes take 2048 samples; the rest
            // of the block goes to the next buffer.
            int count = Math.min(pending.length - pendingOffset, input.capacity() / 2);
            input.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(pending, pendingOffset, count);
            // Multiplying before dividing keeps precision: 1024 samples at 44100 Hz give 23219 µs.
            long timeUs = samplesQueued * 1000000L / config.sampleRate;
            codec.queueInputBuffer(index, 0, count * 2, timeUs, 0);
            samplesQueued += count;
            pendingOffset += count;
            if (pendingOffset >= pending.length) {
                pending = null;
            }
        }
    }

    /** The seven-byte ADTS header of a frame of length payload bytes. */
    public byte[] adtsFrame(ByteBuffer payload, int length) {
        // The 13-bit length includes the header, e.g. a 200-byte payload gives 207: byte 3 gets
        // 207 >> 11 = 0, byte 4 gets 25, byte 5 gets (7 << 5) | 0x1F = 0xFF.
        int frameLength = length + 7;
        byte[] frame = new byte[frameLength];
        // ADTS stores profile minus one in two bits, so AAC LC (2) is written as 1.
        int profile = config.aacProfile - 1;
        int frequency = config.frequencyIndex();
        int channels = config.channelCount;
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xF1;
        // For mono 44.1 kHz LC this byte is (1 << 6) | (4 << 2) = 0x50.
        frame[2] = (byte) ((profile << 6) | (frequency << 2) | (channels >> 2));
        frame[3] = (byte) (((channels & 3) << 6) | (frameLength >> 11));
        frame[4] = (byte) ((frameLength >> 3) & 0xFF);
        frame[5] = (byte) (((frameLength & 7) << 5) | 0x1F);
        frame[6] = (byte) 0xFC;
        payload.get(frame, 7, length);
        return frame;
    }

    public void release() {
        if (codec != null) {
            try {
                codec.stop();
            } catch (IllegalStateException ignored) {
                // never started
            }
            codec.release();
            codec = null;
        }
        // The indexes belonged to the released codec and must not reach a new one.
        freeInputs.clear();
    }

    public void finish() {
        if (handler != null) {
            handler.sendEmptyMessage(2);
        }
    }
}
