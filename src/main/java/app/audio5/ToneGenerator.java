/*
 * Plays a sine tone on its own thread for 30 seconds, streaming 16-bit PCM to an AudioTrack in
 * fixed-size buffers. The level rises on a logarithmic scale from -100 dB to 0 dB over the first
 * 27 seconds and then holds at full scale. After each buffer, progress is posted to the
 * TonePlayer's callback. When the run ends, either at the full length or because the thread was
 * interrupted, the frequency and the dB level reached are reported to the TonePlayer's handler if
 * it has one, otherwise to its callback.
 */
package app.audio5;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Process;

import app.listeners.TestCallback;

import com.bumptech.glide.MergedHelpers;

import app.tone.TonePlayer;

public final class ToneGenerator extends Thread {
    public static final int DEFAULT_FLAG = 0;
    public final StereoChannel channel;
    public final TonePlayer config;
    public final double frequency;
    public final int totalSamples;

    public ToneGenerator(TonePlayer config, double frequency) {
        this.config = config;
        // Thirty seconds of samples; at 44100 Hz this is 1,323,000.
        this.totalSamples = config.sampleRate * 30;
        this.frequency = frequency;
        // The only constructor sets BOTH, so the stereo branch writes every sample to both sides.
        this.channel = StereoChannel.BOTH;
    }

    @Override
    public final void run() {
        AudioFormat.Builder formatBuilder;
        AudioAttributes.Builder attributesBuilder;
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
        TonePlayer tonePlayer = this.config;
        int minBufferSize;
        // Mono output uses voice-communication and speech attributes with a mono mask. Stereo
        // output uses media and music attributes and leaves the channel mask to the builder.
        if (tonePlayer.mono) {
            minBufferSize = AudioTrack.getMinBufferSize(tonePlayer.sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
            attributesBuilder = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH);
            formatBuilder = new AudioFormat.Builder().setChannelMask(AudioFormat.CHANNEL_OUT_MONO);
        } else {
            minBufferSize = AudioTrack.getMinBufferSize(tonePlayer.sampleRate, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
            attributesBuilder = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC);
            formatBuilder = new AudioFormat.Builder();
        }
        AudioAttributes attributes = attributesBuilder.build();
        AudioFormat format = formatBuilder.setEncoding(AudioFormat.ENCODING_PCM_16BIT).setSampleRate(tonePlayer.sampleRate).build();
        // A streaming-mode track sized at the reported minimum buffer, on a fresh audio session
        // from AudioManager.
        AudioTrack audioTrack = new AudioTrack(attributes, format, minBufferSize, AudioTrack.MODE_STREAM, ((AudioManager) MergedHelpers.appContext.getSystemService(Context.AUDIO_SERVICE)).generateAudioSessionId());
        // If the track fails to initialize, it is released and the thread ends without notifying
        // the handler or the callback.
        if (audioTrack.getState() == AudioTrack.STATE_UNINITIALIZED) {
            audioTrack.release();
            return;
        }
        audioTrack.play();
        // Both layouts hold 512 frames per write: 512 mono samples, or 1024 shorts interleaved as
        // 512 left/right pairs.
        short[] buffer = new short[tonePlayer.mono ? 512 : 1024];
        int holdSamples = tonePlayer.sampleRate * 3;
        // Per-sample step: the level climbs from -100 dB to 0 dB and holds there for the last three seconds
        double step = 1.0d / (this.totalSamples - holdSamples);
        // At 44100 Hz the step is 1/(1,323,000 - 132,300) = 1/1,190,700, so fade reaches 1 after
        // about 27 seconds.
        double fade = 0.0d;
        int played = 0;
        short left = 0;
        short right = 0;
        // The interrupt flag is checked once per buffer, so an interrupt takes effect only after
        // the current buffer has been written.
        while (played < this.totalSamples && !isInterrupted()) {
            if (tonePlayer.mono) {
                for (int i = 0; i < buffer.length; i++) {
                    played++;
                    if (fade < 1.0d) {
                        fade += step;
                        if (fade > 1.0d) {
                            fade = 1.0d;
                        }
                    }
                    // The phase is 2π·f·n/rate for sample n, scaled to the full 16-bit amplitude
                    // before gain.
                    double sine = Math.sin(this.frequency * 6.283185307179586d * played / tonePlayer.sampleRate) * Short.MAX_VALUE;
                    // Gain is 10^((fade-1)*5). For fade = 0 it is 0.00001, for 0.5 about 0.0032, and
                    // for 1 it is 1. The peak therefore stays within 32767 and the cast cannot
                    // wrap.
                    short sample = (short) (int) (Math.pow(10.0d, (fade - 1.0d) * 100.0d / 20.0d) * sine);
                    if (this.channel == StereoChannel.LEFT || this.channel == StereoChannel.RIGHT || this.channel == StereoChannel.BOTH) {
                        buffer[i] = sample;
                    }
                }
            } else {
                for (int i = 0; i < buffer.length / 2; i++) {
                    played++;
                    if (fade < 1.0d) {
                        fade += step;
                        if (fade > 1.0d) {
                            fade = 1.0d;
                        }
                    }
                    double sine = Math.sin(this.frequency * 6.283185307179586d * played / tonePlayer.sampleRate) * Short.MAX_VALUE;
                    short sample = (short) (int) (Math.pow(10.0d, (fade - 1.0d) * 100.0d / 20.0d) * sine);
                    // LEFT or RIGHT updates only that side, and the other side keeps its last
                    // value, which starts at 0.
                    if (this.channel == StereoChannel.LEFT) {
                        left = sample;
                    } else if (this.channel == StereoChannel.RIGHT) {
                        right = sample;
                    } else {
                        right = sample;
                        left = right;
                    }
                    int offset = i * 2;
                    buffer[offset] = left;
                    buffer[offset + 1] = right;
                }
            }
            // In streaming mode this write blocks until the track accepts the data, which paces
            // the loop at the playback rate.
            audioTrack.write(buffer, 0, buffer.length);
            Callback callback = tonePlayer.callback;
            if (callback != null) {
                // Samples converted to milliseconds: 22,050 samples at 44100 Hz give 500 ms, which
                // posts 500/30000 ≈ 0.0167 as the progress fraction. postValue is used because
                // this runs off the main thread.
                long elapsedMs = (played * 1000L) / tonePlayer.sampleRate;
                TestCallback testCallback = (TestCallback) callback;
                switch (testCallback.mode) {
                    case 0:
                        testCallback.viewModel.lastValue.postValue((elapsedMs * 1.0d) / 30000);
                        break;
                    default:
                        testCallback.viewModel.lastValue.postValue((elapsedMs * 1.0d) / 30000);
                        break;
                }
            }
        }
        // flush drops any audio still queued after an interrupt, so playback stops at once before
        // the track is released.
        audioTrack.pause();
        audioTrack.flush();
        audioTrack.release();
        if (tonePlayer.handler != null) {
            // The message what is 1 when interrupted and 0 when the run completed. obj carries the
            // frequency, the level in dB as (fade-1)·100, and the channel. For example, fade 0.6
            // reports -40 dB.
            tonePlayer.handler.obtainMessage(isInterrupted() ? 1 : 0, new Object[]{Double.valueOf(this.frequency), Double.valueOf((fade - 1.0d) * 100.0d), this.channel}).sendToTarget();
        } else if (tonePlayer.callback != null) {
            boolean isInterrupted = isInterrupted();
            Callback resultCallback = tonePlayer.callback;
            double levelDb = (fade - 1.0d) * 100.0d;
            // An interrupted run reports only the level. A completed run has fade at 1, so it
            // reports the frequency with 0 dB.
            if (isInterrupted) {
                resultCallback.onValue(levelDb);
            } else {
                resultCallback.onValues(this.frequency, levelDb);
            }
        }
    }
}
