/*
 * Contract for an audio stage that is configured with a format, reports that format, and
 * transforms buffers of 16-bit samples.
 */
package com.evnovio.player.audioprocessors;

import com.evnovio.player.Format;

public interface ISoundProcessor {

    Format configure(Format format);

    Format getFormat();

    short[] process(short[] input, Format mediaFormat);
}
