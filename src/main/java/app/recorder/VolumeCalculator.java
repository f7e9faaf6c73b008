/*
 * Turns a block of 16-bit PCM samples into a loudness level from 0 to 1. The mean absolute sample
 * is taken in decibels relative to full scale and normalised by the full-scale dB range.
 */
package app.recorder;

import app.audio5.RecordListener;
import kotlin.ranges.RangesKt;

public final class VolumeCalculator implements RecordListener {
  static final double MAX_AMPLITUDE = 32767.0d;
  public static final double MAX_AMPLITUDE_DB = (Math.log10(MAX_AMPLITUDE) * 20.0d);


  @Override
  public final float calculateLevel(short[] pcmData) {
    if (pcmData == null || pcmData.length == 0) {
      return 0.0f;
    }
    double sum = 0.0d;
    for (short sample : pcmData) {
      sum += (Math.abs((double) sample) * 1.0d);
    }
    double amplitude = sum / ((double) pcmData.length);
    // The formula reduces to 20·log10(mean) / 90.3. For example, a mean of 327 gives 50.3/90.3 ≈
    // 0.56 and 32767 gives 1. Means below 1, including 0, which yields negative infinity, are
    // clamped to 0.
    return RangesKt.coerceIn((float) (((20.0d * Math.log10(amplitude / MAX_AMPLITUDE)) + MAX_AMPLITUDE_DB) / MAX_AMPLITUDE_DB), 0f, 1f);
  }
}
