// Stand-in for the native Petralex AAC writer: encodes 16-bit PCM to an AAC (ADTS) file with the framework's MediaCodec.
package com.evnovio.petralex;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class AACFile {
    private static final int[] RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};

    private MediaCodec codec;
    private OutputStream out;
    private int channels, rateIndex = 4, sampleRate;
    private long samples;
    private boolean closed = true;
    private final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

    public static AACFile newInstance() {
        return new AACFile();
    }

    public synchronized boolean create(int channels, int sampleRate, int flags, String path) {
        this.channels = channels;
        this.sampleRate = sampleRate;
        for (int i = 0; i < RATES.length; i++) {
            if (RATES[i] == sampleRate) rateIndex = i;
        }
        try {
            new java.io.File(path).getParentFile().mkdirs();
            out = new FileOutputStream(path);
            MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channels);
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            format.setInteger(MediaFormat.KEY_BIT_RATE, 64000 * channels);
            codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            closed = false;
        } catch (IOException | RuntimeException e) {
            close();
        }
        return !closed;
    }

    public synchronized boolean write(short[] pcm) {
        if (closed) return false;
        ByteBuffer bytes = ByteBuffer.allocate(pcm.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        bytes.asShortBuffer().put(pcm);
        try {
            while (bytes.hasRemaining()) {
                int index = codec.dequeueInputBuffer(10000);
                if (index >= 0) {
                    ByteBuffer in = codec.getInputBuffer(index);
                    in.clear();
                    int n = Math.min(in.remaining(), bytes.remaining());
                    ByteBuffer chunk = bytes.slice();
                    chunk.limit(n);
                    in.put(chunk);
                    bytes.position(bytes.position() + n);
                    codec.queueInputBuffer(index, 0, n, samples * 1000000L / sampleRate, 0);
                    samples += n / 2 / channels;
                }
                drain(false);
            }
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /** Writes each encoded access unit with its 7-byte ADTS header. */
    private void drain(boolean toEnd) throws IOException {
        for (int tries = 0; tries < 100; ) {
            int index = codec.dequeueOutputBuffer(info, toEnd ? 10000 : 0);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!toEnd) return;
                tries++;
                continue;
            }
            if (index < 0) continue;
            ByteBuffer data = codec.getOutputBuffer(index);
            if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                byte[] frame = new byte[info.size + 7];
                int length = frame.length;
                frame[0] = (byte) 0xFF;
                frame[1] = (byte) 0xF1;
                frame[2] = (byte) ((1 << 6) | (rateIndex << 2) | (channels >> 2));
                frame[3] = (byte) (((channels & 3) << 6) | (length >> 11));
                frame[4] = (byte) ((length >> 3) & 0xFF);
                frame[5] = (byte) (((length & 7) << 5) | 0x1F);
                frame[6] = (byte) 0xFC;
                data.position(info.offset);
                data.get(frame, 7, info.size);
                out.write(frame);
            }
            codec.releaseOutputBuffer(index, false);
            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) return;
        }
    }

    public synchronized boolean isClosed() {
        return closed;
    }

    public synchronized void close() {
        try {
            if (codec != null && !closed) {
                int index = codec.dequeueInputBuffer(10000);
                if (index >= 0) {
                    codec.queueInputBuffer(index, 0, 0, samples * 1000000L / sampleRate, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    drain(true);
                }
            }
        } catch (IOException | RuntimeException ignored) {
        }
        closed = true;
        try {
            if (codec != null) codec.release();
            if (out != null) out.close();
        } catch (IOException | RuntimeException ignored) {
        }
        codec = null;
        out = null;
    }
}
