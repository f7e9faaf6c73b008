/*
 * Routes the start screen's navigation buttons. While a recording is running, every button shows
 * the complete-record dialog instead of leaving the screen. Otherwise kind 0 goes to settings. Any
 * other kind goes to the choice screen when the subscription flag is set or free access is
 * granted, and to the benefits screen when neither holds.
 */
package app.recorder;

import android.content.Intent;
import android.view.View;

import com.seltalor.earspy.R;
import com.seltalor.earspy.benefits.BenefitsActivity;
import com.seltalor.earspy.start.StartFragment;

import app.audio5.PlaybackMode;
import androidx.navigation.NavController;

public final class NavigationClickListener implements View.OnClickListener {
    public final StartFragment fragment;
    public final NavController navController;
    public final int kind;


    public NavigationClickListener(StartFragment startFragment, NavController navController, int kind) {
        this.kind = kind;
        this.fragment = startFragment;
        this.navController = navController;

    }

    @Override
    public final void onClick(View view) {

        PlaybackMode state;

        switch (kind) {
            case 0:
                // The value is null before any state has been posted; null is not a recording
                // state, so navigation goes ahead.
                state = (PlaybackMode) fragment.viewModel.playbackState.getValue();
                if (state == PlaybackMode.RECORDING || state == PlaybackMode.PLAYBACK_RECORDING) {
                    fragment.showCompleteRecordDialog();
                } else {
                    // The settings route uses no custom transition.
                    navController.navigate(R.id.action_from_tart_to_settings, null);
                }





                break;
            // Case 1 and the default branch behave the same.
            case 1:


                state = (PlaybackMode) fragment.viewModel.playbackState.getValue();
                if (state == PlaybackMode.RECORDING || state == PlaybackMode.PLAYBACK_RECORDING) {
                    fragment.showCompleteRecordDialog();
                } else {
                    // The same gate as the denoiser toggle decides between the choice screen and
                    // the benefits screen.
                    if (fragment.isActive || fragment.appRepository.hasFreeAccess()) {
                        navController.navigate(R.id.action_startFragment_to_choiceFragment, null);
                    } else {
                        fragment.startActivity(new Intent(fragment.getContext(), BenefitsActivity.class));
                    }

                    // The transition is applied after either target, navigation or activity
                    // launch.
                    fragment.requireActivity().overridePendingTransition(R.anim.slide_in_rigth, R.anim.slide_out_left);
                }


                break;

            default:

                state = (PlaybackMode) fragment.viewModel.playbackState.getValue();
                if (state == PlaybackMode.RECORDING || state == PlaybackMode.PLAYBACK_RECORDING) {
                    fragment.showCompleteRecordDialog();
                } else {
                    if (fragment.isActive || fragment.appRepository.hasFreeAccess()) {
                        navController.navigate(R.id.action_startFragment_to_choiceFragment, null);
                    } else {
                        fragment.startActivity(new Intent(fragment.getContext(), BenefitsActivity.class));
                    }

                    fragment.requireActivity().overridePendingTransition(R.anim.slide_in_rigth, R.anim.slide_out_left);
                }


                break;
        }

    }
}
