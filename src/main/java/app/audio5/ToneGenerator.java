package app.audio5;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;

import app.listeners.TestCallback;

import com.bumptech.glide.f_2;

import app.tone.TonePlayer;

/**
 * Plays a sine tone for up to 30 seconds, fading in from -100 dB. It then reports the level
 * reached when it stopped, which is 0 dB if it ran to the end.
 */
public final class ToneGenerator extends Thread {
    public static final int DEFAULT_FLAG = 0;
    public final StereoChannel channel;
    public final TonePlayer config;
    public final double frequency;
    public final int totalSamples;

    public ToneGenerator(TonePlayer config, double frequency) {
        this.config = config;
        // Length is counted in frames. At 44100 Hz this is 1,323,000.
        this.totalSamples = config.sampleRate * 30;
        this.frequency = frequency;
        this.channel = StereoChannel.BOTH;
    }

    @Override
    public final void run() {
        AudioFormat.Builder channelMask;
        AudioAttributes.Builder contentType;
        // Runs at audio priority so buffer writes keep up with playback.
        android.os.Process.setThreadPriority(-19);
        TonePlayer tonePlayer = this.config;
        int minBufferSize;
        if (tonePlayer.mono) {
            minBufferSize = AudioTrack.getMinBufferSize(tonePlayer.sampleRate, 4, 2);
            contentType = new AudioAttributes.Builder().setUsage(2).setContentType(1);
            channelMask = new AudioFormat.Builder().setChannelMask(4);
        } else {
            minBufferSize = AudioTrack.getMinBufferSize(tonePlayer.sampleRate, 12, 2);
            contentType = new AudioAttributes.Builder().setUsage(1).setContentType(2);
            channelMask = new AudioFormat.Builder();
        }
        AudioFormat.Builder sampleRate = channelMask.setEncoding(2).setSampleRate(tonePlayer.sampleRate);
        AudioAttributes build = contentType.build();
        AudioFormat build2 = sampleRate.build();
        AudioTrack audioTrack = new AudioTrack(build, build2, minBufferSize, 1, ((AudioManager) f_2.f.getSystemService("audio")).generateAudioSessionId());
        // If the track fails to initialize, it is released and the thread ends without notifying
        // the handler or the callback.
        if (audioTrack.getState() == 0) {
            audioTrack.release();
            return;
        }
        audioTrack.play();
        // Both layouts hold 512 frames. Stereo interleaves left and right shorts.
        short[] sArr = new short[tonePlayer.mono ? 512 : 1024];
        int i2 = tonePlayer.sampleRate * 3;
        int i3 = this.totalSamples;
        // Per-sample step: the level climbs from -100 dB to 0 dB and holds there for the last three seconds
        double d = 1.0d / (i3 - i2);
        double d2 = 0.0d;
        int i4 = 0;
        short s = 0;
        short s2 = 0;
        StereoChannel stereoChannel = StereoChannel.LEFT;
        StereoChannel stereoChannel2 = StereoChannel.RIGHT;
        // Interruption is checked only between buffers, so stopping can lag by up to 512 frames.
        while (i4 < i3 && !isInterrupted()) {
            if (tonePlayer.mono) {
                for (int i5 = 0; i5 < sArr.length; i5++) {
                    i4++;
                    if (d2 < 1.0d) {
                        d2 += d;
                        if (d2 > 1.0d) {
                            d2 = 1.0d;
                        }
                    }
                    double sine = Math.sin(this.frequency * 6.283185307179586d * i4 / tonePlayer.sampleRate) * 32767.0d;
                    // Gain is 10^((d2-1)*5). For d2 = 0 it is 0.00001, for 0.5 about 0.0032, and
                    // for 1 it is 1. The peak therefore stays within 32767 and the cast cannot
                    // wrap.
                    short sin = (short) (int) (Math.pow(10.0d, (d2 - 1.0d) * 100.0d / 20.0d) * sine);
                    if (this.channel == stereoChannel || this.channel == stereoChannel2 || this.channel == StereoChannel.BOTH) {
                        sArr[i5] = sin;
                    }
                }
            } else {
                for (int i6 = 0; i6 < sArr.length / 2; i6++) {
                    i4++;
                    if (d2 < 1.0d) {
                        d2 += d;
                        if (d2 > 1.0d) {
                            d2 = 1.0d;
                        }
                    }
                    double sine2 = Math.sin(this.frequency * 6.283185307179586d * i4 / tonePlayer.sampleRate) * 32767.0d;
                    short sin2 = (short) (int) (Math.pow(10.0d, (d2 - 1.0d) * 100.0d / 20.0d) * sine2);
                    // LEFT or RIGHT updates only its own slot. The other slot keeps its starting
                    // value of 0.
                    if (this.channel == stereoChannel) {
                        s = sin2;
                    } else if (this.channel == stereoChannel2) {
                        s2 = sin2;
                    } else {
                        s2 = sin2;
                        s = s2;
                    }
                    int i7 = i6 * 2;
                    sArr[i7] = s;
                    sArr[i7 + 1] = s2;
                }
            }
            audioTrack.write(sArr, 0, sArr.length);
            Callback callback = (Callback) tonePlayer.callback;
            if (callback != null) {
                // Elapsed milliseconds. Divided by 30000, this gives progress from 0 to 1.
                long j = (i4 * 1000L) / tonePlayer.sampleRate;
                TestCallback testCallback = (TestCallback) callback;
                switch (testCallback.mode) {
                    case 0:
                        testCallback.viewModel.lastValue.postValue((j * 1.0d) / 30000);
                        break;
                    default:
                        testCallback.viewModel.lastValue.postValue((j * 1.0d) / 30000);
                        break;
                }
            }
        }
        audioTrack.pause();
        audioTrack.flush();
        audioTrack.release();
        // The handler takes precedence over the callback. The message's what is 1 if interrupted
        // and 0 otherwise, and it carries the frequency, the level in dB and the channel.
        if (tonePlayer.handler != null) {
            ((Handler) tonePlayer.handler).obtainMessage(isInterrupted() ? 1 : 0, new Object[]{Double.valueOf(this.frequency), Double.valueOf((d2 - 1.0d) * 100.0d), this.channel}).sendToTarget();
        } else if (tonePlayer.callback != null) {
            boolean isInterrupted = isInterrupted();
            Callback callback2 = (Callback) tonePlayer.callback;
            // Level in dB at the moment playback stopped, from -100 up to 0.
            double d3 = (d2 - 1.0d) * 100.0d;
            TestCallback testCallback2 = (TestCallback) callback2;
            if (isInterrupted) {
                testCallback2.onValue(d3);
            } else {
                testCallback2.onValues(this.frequency, d3);
            }
        }
    }
}
