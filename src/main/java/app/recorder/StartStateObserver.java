/*
 * Serves three LiveData sources of the start screen, chosen by kind. Kind 0 receives billing flags
 * and sets the fragment's subscription flag. Kind 1 receives volume levels and drives the noise
 * bar and the seek bar's scale alpha. Any other kind receives playback states and asks the
 * fragment to refresh its recording UI.
 */
package app.recorder;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.seltalor.earspy.start.StartFragment;

import java.util.List;

import app.audio5.PlaybackMode;
import app.billing.Flag;

public final class StartStateObserver implements Observer {
    public final int kind;
    public final StartFragment fragment;

    public StartStateObserver(StartFragment startFragment, int kind) {
        this.kind = kind;
        this.fragment = startFragment;
    }


    @Override
    public final void onChanged(Object o) {

        switch (kind) {
            case 0:
                List<Flag> filters = (List<Flag>) o;


                // The loop stops at the first enabled flag, so isActive ends true if any flag is
                // enabled, e.g. [off, on] sets false and then true. An empty list leaves isActive
                // unchanged.
                for (int i = 0; i < filters.size(); i++) {

                    if (filters.get(i).enabled) {
                        fragment.isActive = true;
                        break;
                    } else {
                        fragment.isActive = false;
                    }

                }


                break;


            case 1:
                PlaybackMode playbackMode;
                Float volume = (Float) o;
                playbackMode = (PlaybackMode) fragment.viewModel.playbackState.getValue();
                // The level is shown only in these three active modes. A null volume gives
                // progress 0 and alpha 0.2, and inactive modes reset to the same values.
                if (playbackMode == PlaybackMode.RECORDING ||
                        playbackMode == PlaybackMode.PLAYBACK_RECORDING ||
                        playbackMode == PlaybackMode.PLAYBACK) {
                    fragment.noiseProgressBar.setProgress(volume != null ? volume : 0.0f);
                    fragment.centralSeekBar.setScaleAlpha(volume != null ? volume.floatValue() : 0.2f);
                } else {
                    fragment.noiseProgressBar.setProgress(0.0f);
                    fragment.centralSeekBar.setScaleAlpha(0.2f);
                }

                break;
            default:
                PlaybackMode state = (PlaybackMode) o;
                Log.d("DestroyService", "state " + state);

                // A null state is logged and ignored.
                if (state != null) {
                   fragment.updateRecordingState();
                }

                break;
        }
    }
}
