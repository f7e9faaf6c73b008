/*
 * Handles the two buttons on the no-headphones test screen: kind 0 hands off to the fragment's own
 * stopTest, and any other kind tears the test down and returns to the start screen.
 */
package app.listeners;

import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.measurement.AppFlags;
import com.seltalor.earspy.R;
import com.seltalor.earspy.hearingTest.HearingTestNoHeadphonesFragment;

// ---------------------------------------------------------------------------
// NoHeadphonesClickListener
// ---------------------------------------------------------------------------
/** Click listener for the no-headphones hearing test screen; {@code kind} selects the action. */
public final class NoHeadphonesClickListener implements View.OnClickListener {

    public final int kind;
    public final HearingTestNoHeadphonesFragment fragment;

    public NoHeadphonesClickListener(HearingTestNoHeadphonesFragment fragment, int kind) {
        this.kind     = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {

            case 0: {
                this.fragment.stopTest();
                return;
            }
            default: { // NoHeadphones → stop test & go to start
                // Teardown order: stop the view model, clear the global no-headphones flag, hand
                // volume keys back to the default stream and turn audio routing off, all before
                // navigating away.
                fragment.viewModel.stop();
                AppFlags.noHeadphonesTest = false;
                fragment.requireActivity().setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
                fragment.setAudioRouting(false);
                Bundle args = new Bundle();
                // The start screen receives openCustom set to true in its arguments.
                args.putBoolean("openCustom", true);
                fragment.navController.navigate(R.id.action_hearingTestNoHeadphonesFragment_to_startFragment, args);
                break;
            }
        }
    }
}
