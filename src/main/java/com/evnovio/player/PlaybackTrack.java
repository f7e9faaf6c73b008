/*
 * Plays 16-bit PCM through a streaming AudioTrack. On each format change, any existing track is
 * flushed and released. A new track is then built from the format's sample rate and channel count
 * and started at once, so buffers written afterwards are played as they arrive. Player sets the
 * format on prepare and on format changes, and writes every decoded buffer here.
 */
package com.evnovio.player;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

final class PlaybackTrack {

    private AudioTrack mAudioTrack;

    public PlaybackTrack() {
    }

    private void createAudioTrack(Format format) {

        int sampleRate = format.getSampleRate();
        int channelConfig;
        int channelCount = format.getChannelCount();
        // Only 1, 2 and 4 channels are supported; 4 maps to CHANNEL_OUT_SURROUND, and any other
        // count throws IllegalArgumentException before a track is created.
        switch (channelCount) {

            case 1:
                channelConfig = AudioFormat.CHANNEL_OUT_MONO;
                break;
            case 2:
                channelConfig = AudioFormat.CHANNEL_OUT_STEREO;
                break;
            case 4:
                channelConfig = AudioFormat.CHANNEL_OUT_SURROUND;
                break;

            default:
                throw new IllegalArgumentException("Invalid channel count: " + channelCount);
        }

        // The minimum buffer size for this rate and layout becomes the track's own buffer size.
        int bufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);

        try {
            mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
            mAudioTrack.play();
        } catch (Exception e) {
            // Any failure while constructing or starting the track is rethrown as
            // IllegalStateException, keeping the original as its cause.
            throw new IllegalStateException("!!!!!", e);
        }
    }

    private void setMediaFormatTask(Format format) {
        if (mAudioTrack != null) {
            // The old track's unplayed data is discarded before the track is released and
            // replaced.
            mAudioTrack.flush();
            mAudioTrack.release();
            mAudioTrack = null;
        }
        createAudioTrack(format);
    }

    public int getAudioSession() {
        if (mAudioTrack != null) {
            return mAudioTrack.getAudioSessionId();
        }
        // -1 means no track has been created yet.
        return -1;
    }

    public int playbackBuffer(short[] buffer) {
        // Requires setMediaFormat to have run first. AudioTrack.write returns the number of shorts
        // written or a negative error code, which is passed straight back.
        return mAudioTrack.write(buffer, 0, buffer.length);
    }

    /**
     * Stops and releases the track when the player is released; writes after it are refused, not
     * played.
     */
    public void release() {
        if (mAudioTrack != null) {
            mAudioTrack.release();
        }
    }

    public void setMediaFormat(Format mAudioFormat) {
                setMediaFormatTask(mAudioFormat);
    }
}
