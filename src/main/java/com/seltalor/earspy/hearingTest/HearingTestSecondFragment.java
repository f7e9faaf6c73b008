/*
 * Runs the second stage of the hearing test on the music stream. It uses the activity-scoped
 * HearingTestViewModel, the same instance HearingTestThirdFragment obtains, and raises the music
 * volume to the maximum VolumeControl reports. It sets the view model's completed and stage values
 * and resets it before any observer is attached. The start button receives the permission
 * launcher, so the microphone request happens on click. Five LiveData fields are observed: one by
 * a FrequencyBarsObserver for the bar images and four by SecondTestObserver.
 */
package com.seltalor.earspy.hearingTest;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.HearingTestBackCallback;

import app.audio2.VolumeControl;

import app.callback.TaskDispatcher;

import androidx.navigation.Navigation;
import com.bumptech.glide.MergedHelpers;
import com.seltalor.earspy.R;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.result.contract.ActivityResultContracts;

import app.listeners.ActionClickListener;
import app.listeners.FrequencyBarsObserver;
import app.listeners.HearingTestViewModel;
import app.listeners.SecondTestClickListener;
import app.listeners.SecondTestObserver;

import androidx.navigation.NavController;

import app.tone.TonePlayer;

public class HearingTestSecondFragment extends Fragment {
    public NavController navController;
    public HearingTestViewModel viewModel;

    public Button startButton;
    public Button nextButton;
    public ImageView animationLeft;
    public ImageView animationRight;

    @Override
    public final void onAttach(Context context) {

        super.onAttach(context);

        // Registered with this fragment as lifecycle owner and enabled from the start;
        // HearingTestNoHeadphonesFragment registers the same callback class with a different third
        // argument.
        HearingTestBackCallback onBackPressedCallback = new HearingTestBackCallback(this, true, 4);

        requireActivity().getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_hearing_test_second, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        navController = Navigation.findNavController(view);

        // Scoped to the activity, so the values set here and the worker stopped in stopTest belong
        // to the instance every activity-scoped screen shares.
        viewModel = new ViewModelProvider(requireActivity()).get(HearingTestViewModel.class);

        requireActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
        VolumeControl volumeControl = VolumeControl.INSTANCE;
        AudioManager audioManager = (AudioManager) MergedHelpers.appContext.getSystemService(Context.AUDIO_SERVICE);
        // The test plays at the full music volume; lowering it stops the test (completed).
        audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                (int) volumeControl.maxVolume,
                0
        );

        // completed and stage are set and reset() runs before the observers below are attached, so
        // each observer starts from the state these three calls leave.
        viewModel.completed.setValue(true);
        viewModel.stage.setValue(1);
        viewModel.reset();

        ActivityResultContracts.RequestPermission requestContract = new ActivityResultContracts.RequestPermission();

        // The launcher must be created in onViewCreated, before the fragment starts; the start
        // button launches it, not this method.
        ActivityResultLauncher requestPermissionLauncher = registerForActivityResult(requestContract, new TaskDispatcher(24, this));

        startButton = view.findViewById(R.id.btn_start);
        nextButton = view.findViewById(R.id.btn_next);

        ImageButton closeButton = view.findViewById(R.id.btn_close_second_hearing_test);

        ImageView bar125Hz = view.findViewById(R.id.iv_125_hz);
        ImageView bar250Hz = view.findViewById(R.id.iv_250_hz);
        ImageView bar500Hz = view.findViewById(R.id.iv_500_hz);
        ImageView bar1kHz = view.findViewById(R.id.iv_1k_hz);
        ImageView bar2kHz = view.findViewById(R.id.iv_2k_hz);
        ImageView bar3kHz = view.findViewById(R.id.iv_3k_hz);
        ImageView bar4kHz = view.findViewById(R.id.iv_4k_hz);
        ImageView bar8kHz = view.findViewById(R.id.iv_8k_hz);

        animationLeft = view.findViewById(R.id.iv_animation_left);
        animationRight = view.findViewById(R.id.iv_animation_right);

        // Both animation images start fully transparent but still take their place in the layout.
        animationLeft.setAlpha(0f);
        animationRight.setAlpha(0f);

        // Close and next share SecondTestClickListener, told apart by the second argument; start
        // uses ActionClickListener with the launcher.
        closeButton.setOnClickListener(new SecondTestClickListener(this, 0));
        startButton.setOnClickListener(new ActionClickListener(this, 1, requestPermissionLauncher));
        nextButton.setOnClickListener(new SecondTestClickListener(this, 1));


        // SecondTestObserver selectors 0 to 3 go to calibrating, ready, completed and stage; all
        // observers are bound to the view lifecycle.
        viewModel.calibrating.observe(getViewLifecycleOwner(), new SecondTestObserver(this, 0));
        viewModel.progress.observe(getViewLifecycleOwner(), new FrequencyBarsObserver(bar125Hz,
                bar250Hz,
                bar500Hz,
                bar1kHz,
                bar2kHz,
                bar3kHz,
                bar4kHz,
                bar8kHz, 1));
        viewModel.ready.observe(getViewLifecycleOwner(), new SecondTestObserver(this, 1));
        viewModel.completed.observe(getViewLifecycleOwner(), new SecondTestObserver(this, 2));
        viewModel.stage.observe(getViewLifecycleOwner(), new SecondTestObserver(this, 3));
    }

    public final void stopTest() {
        HearingTestViewModel viewModel = this.viewModel;
        TonePlayer player = viewModel.worker;
        // Same stop sequence as the no-headphones screen: with no player nothing is stopped or
        // reset; otherwise ignoreNext is set first, then the player stops, then reset runs.
        if (player != null) {
            viewModel.ignoreNext = true;
            player.stop();
            viewModel.reset();
        }
        // Restores the default volume stream, but the music volume set in onViewCreated is left as it is.
        requireActivity().setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
        navController.navigateUp();
    }


}
