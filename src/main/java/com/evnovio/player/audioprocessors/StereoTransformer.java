/*
 * Audio stage that passes each sample buffer to a native routine and returns that routine's
 * output, while keeping the configured format as given.
 */
package com.evnovio.player.audioprocessors;

import com.evnovio.player.Format;

public class StereoTransformer implements ISoundProcessor {

    private Format mMediaFormat;

    public StereoTransformer() {
        // Each construction loads the native library, which must happen before the native method
        // below can run.
        System.loadLibrary("player");
    }

    private native short[] doubleChannel(short[] input);

    @Override
    public Format configure(Format format) {
        mMediaFormat = format;
        return format;
    }

    @Override
    public Format getFormat() {
        return mMediaFormat;
    }

    @Override
    public short[] process(short[] input, Format mediaFormat) {
        // Only the input buffer reaches the native call, and the returned array's length is
        // whatever the native side produces.
        return doubleChannel(input);
    }


}
