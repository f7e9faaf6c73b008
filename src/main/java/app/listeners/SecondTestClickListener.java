/*
 * Handles the second test screen's buttons: kind 0 calls the fragment's stopTest, and any other
 * kind records a last value of 1.0 and stops the tone worker, unless the stage is already 3.
 */
package app.listeners;

import android.view.View;

import com.seltalor.earspy.hearingTest.HearingTestSecondFragment;

// ---------------------------------------------------------------------------
// SecondTestClickListener
// ---------------------------------------------------------------------------
/** Click listener for the second hearing test screen; {@code kind} selects the action. */
public final class SecondTestClickListener implements View.OnClickListener {

    public final int kind;
    public final HearingTestSecondFragment fragment;

    public SecondTestClickListener(HearingTestSecondFragment fragment, int kind) {
        this.kind     = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {

            case 0: {
                fragment.stopTest();
                break;
            }
            default: {
                // At stage 3 the test is finished, so this button does nothing.
                if (((Integer) fragment.viewModel.stage.getValue()).intValue() != 3) {
                    HearingTestViewModel viewModel = fragment.viewModel;
                    // lastValue is set before the worker stops, so anything that reacts to the
                    // stop sees 1.0.
                    viewModel.lastValue.setValue(1.0d);
                    viewModel.worker.stop();
                }
                break;
            }
        }
    }
}
