package audio;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

import audio.io.Recorder;
import audio.io.RecorderSettings;

import com.google.android.gms.internal.measurement.AppFlags;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The amplifier's output: an AudioTrack opened on the first frame in that frame's format. In
 * earpiece mode it plays as voice communication, so the in-call route takes it to the earpiece.
 */
public final class RecorderFactory implements Recorder {
    public AudioTrack track;

    @Override
    public synchronized boolean isRunning() {
        return track != null;
    }

    @Override
    public synchronized void start(RecorderSettings settings) {
        // Any earlier track is stopped and freed first, so repeated starts keep only one track.
        releaseEngine();
        int mask = settings.channels == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
        AudioFormat format = new AudioFormat.Builder().setSampleRate(settings.sampleRate)
                .setChannelMask(mask).setEncoding(AudioFormat.ENCODING_PCM_16BIT).build();
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AppFlags.earpieceMode ? AudioAttributes.USAGE_VOICE_COMMUNICATION : AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build();
        // At least the platform minimum. The floor of 4 * 256 * channels bytes is 1024 bytes mono
        // or 2048 stereo, 512 frames of 16-bit samples either way.
        int size = Math.max(AudioTrack.getMinBufferSize(settings.sampleRate, mask, AudioFormat.ENCODING_PCM_16BIT),
                4 * 256 * settings.channels);
        track = new AudioTrack(attributes, format, size, AudioTrack.MODE_STREAM, 0);
        // Playing from the start, so write can stream at once.
        track.play();
    }

    @Override
    public synchronized void write(short[] samples) {
        if (track != null) {
            // Two bytes per sample in native order, as ENCODING_PCM_16BIT expects.
            ByteBuffer bytes = ByteBuffer.allocateDirect(samples.length * 2).order(ByteOrder.nativeOrder());
            bytes.asShortBuffer().put(samples);
            // Blocks until every byte is queued; since the lock is held, start and releaseEngine
            // wait for it.
            track.write(bytes, bytes.capacity(), AudioTrack.WRITE_BLOCKING);
        }
    }

    @Override
    public void release() {
        // Not synchronized itself; releaseEngine takes the lock.
        releaseEngine();
    }

    @Override
    public synchronized void releaseEngine() {
        if (track != null) {
            track.stop();
            track.release();
            track = null;
        }
    }
}
