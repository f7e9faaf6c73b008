/*
 * Handles the two buttons on the no-headphones instructions screen: kind 0 goes back one step in
 * the navigation stack, and any other kind moves on to the no-headphones test screen.
 */
package app.listeners;

import android.view.View;

import com.seltalor.earspy.R;
import com.seltalor.earspy.hearingTest.HearingTestNoHeadphonesInstructionsFragment;

import androidx.navigation.fragment.NavHostFragment;

// ---------------------------------------------------------------------------
// InstructionsClickListener
// ---------------------------------------------------------------------------
/** Click listener for the no-headphones instructions screen: back or continue. */
public final class InstructionsClickListener implements View.OnClickListener {

    public final int kind;
    public final HearingTestNoHeadphonesInstructionsFragment fragment;


    public InstructionsClickListener(HearingTestNoHeadphonesInstructionsFragment fragment, int kind) {
        this.kind     = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {

            case 0: {
                // navigateUp returns to whichever destination is below this one in the back stack.
                NavHostFragment.findNavController(fragment).navigateUp();
                break;
            }
            default: {
                // Navigates with no arguments, so the test screen gets no Bundle from this click.
                NavHostFragment.findNavController(fragment).navigate(R.id.action_hearingTestNoHeadphonesInstructionsFragment_to_hearingTestNoHeadphonesFragment, null);
                break;
            }
        }
    }
}
