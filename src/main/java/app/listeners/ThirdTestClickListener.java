/*
 * Handles the third test screen's buttons. Both kinds stop the view model and navigate to the
 * start screen with the stored arguments. Any kind other than 0 also sets the completed flag to
 * false first.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import com.seltalor.earspy.R;
import com.seltalor.earspy.hearingTest.HearingTestThirdFragment;

import androidx.navigation.NavController;

// ---------------------------------------------------------------------------
// ThirdTestClickListener
// ---------------------------------------------------------------------------
/** Click listener for the third hearing test screen: stops the test and returns to the start screen. */
public final class ThirdTestClickListener implements View.OnClickListener {

    public final int kind;
    public final HearingTestViewModel viewModel;
    public final NavController navController;
    /**
     * Passed unchanged to the start screen by both kinds.
     */
    public final Bundle arguments;

    public ThirdTestClickListener(HearingTestViewModel viewModel, NavController navController,
                                    Bundle arguments, int kind) {
        this.kind       = kind;
        this.viewModel  = viewModel;
        this.navController = navController;
        this.arguments     = arguments;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {

            case 0: {
                // Stops the view model before navigating.
                viewModel.stop();
                navController.navigate(R.id.action_hearingTestThirdFragment_to_startFragment, arguments);
                break;
            }
            default: {
                viewModel.stop();
                // completed is set to false after stop and before navigation, so the start screen
                // is opened with it already false.
                viewModel.completed.setValue(Boolean.FALSE);
                navController.navigate(R.id.action_hearingTestThirdFragment_to_startFragment, arguments);
                break;
            }
        }
    }
}
