/*
 * Holds an audio stream's sample rate and channel count, read once from a MediaFormat. Player
 * builds one on prepare and on each format change, and hands it to the sound processor and to
 * PlaybackTrack. The setters let either value be changed after construction.
 */
package com.evnovio.player;

import android.media.MediaFormat;

public class Format {
    private int mSampleRate;
    private int mChannelCount;

    public Format(MediaFormat mediaFormat) {
        mSampleRate = mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        mChannelCount = mediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
    }

    public int getChannelCount() {
        return mChannelCount;
    }

    public int getSampleRate() {
        return mSampleRate;
    }

    public void setChannelCount(int mChannelCount) {
        this.mChannelCount = mChannelCount;
    }

    public void setSampleRate(int mSampleRate) {
        this.mSampleRate = mSampleRate;
    }

    @Override
    public String toString() {
        return "Audio Format{" +
                "Sample Rate=" + mSampleRate +
                ", Channel Count=" + mChannelCount +
                '}';
    }
}
