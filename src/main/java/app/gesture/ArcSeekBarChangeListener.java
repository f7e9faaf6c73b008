package app.gesture;

import com.seltalor.earspy.customViews.ArcSeekBar;

/**
 * Told by the arc seek bar when the user drags it to a new progress.
 */
public interface ArcSeekBarChangeListener {

    /**
     * progress is the bar's new value after the user's drag.
     */
    void onProgressChanged(ArcSeekBar seekBar, int progress);
}
