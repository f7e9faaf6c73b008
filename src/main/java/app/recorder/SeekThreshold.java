/*
 * Arc seek bar listener that turns progress into the shared output gain, scaled so that 68% of the
 * bar's maximum gives a gain of 1.
 */
package app.recorder;

import androidx.fragment.app.Fragment;

import app.gesture.ArcSeekBarChangeListener;

import com.seltalor.earspy.engine.models.profile.AppSettings;

import com.seltalor.earspy.customViews.ArcSeekBar;
import com.seltalor.earspy.start.StartFragment;
import com.seltalor.earspy.wifi.ReceiverFragment;

public final class SeekThreshold implements ArcSeekBarChangeListener {
    public final int threshold;
    public final Fragment fragment;
    public final int mode;

    public SeekThreshold(ArcSeekBar seekBar, ReceiverFragment fragment) {
        super();
        this.mode = 1;
        this.fragment = fragment;
        // Truncated to int: a maximum of 100 gives 68, so progress 34 sets gain 0.5 and progress
        // 100 sets about 1.47.
        this.threshold = (int) (0.68f * (float) seekBar.getMax());
    }

    public SeekThreshold(StartFragment fragment) {
        super();
        this.mode = 0;
        this.fragment = fragment;
        // The maximum is read once here; later changes to it don't move the threshold.
        this.threshold = (int) (0.68f * (float) fragment.centralSeekBar.getMax());
    }

    /** The arc sets the amplifier's gain: 1 at the threshold, 0 at the start of the arc. */
    @Override
    public void onProgressChanged(ArcSeekBar seekBar, int progress) {
        AppSettings.INSTANCE.outputGain.setValue(progress / (double) threshold);
    }
}
