package com.seltalor.earspy.hearingTest;

import android.content.Context;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.n0_2;

import app.audio2.VolumeControl;

import callbacks.PermissionResultCallback;

import com.bumptech.glide.e_2;
import com.bumptech.glide.f_2;
import com.seltalor.earspy.R;

import compat.RateUsNegativeListener;

import contracts.PermissionContract;

import app.listeners.ActionClickListener;
import app.listeners.FrequencyBarsObserver;
import app.listeners.HearingTestViewModel;
import app.listeners.SecondTestClickListener;
import app.listeners.SecondTestObserver;

import navigation.Navigator;

import playback.TonePlayer;

/**
 * Headphones hearing test; shares its view model with the activity so that results outlast this
 * fragment.
 */
public class HearingTestSecondFragment extends Fragment {
    public static final int $stable = 0;
    public Navigator requestManager;
    public HearingTestViewModel viewModel;

    public Button startButton;
    public Button nextButton;
    public ImageView animationLeft;
    public ImageView animationRight;

    @Override
    public final void w(Context context) {

        super.w(context);

        n0_2 onBackPressedCallback = new n0_2(this, true, 4);

        // Tied to this fragment's lifecycle, so back handling ends when the fragment is destroyed.
        O().l().a(this, onBackPressedCallback);

    }


    @Override
    public final View y(LayoutInflater inflater, ViewGroup container) {

        return inflater.inflate(R.layout.fragment_hearing_test_second, container, false);
    }

    @Override
    public final void K(View view) {

        requestManager = e_2.f(view);

        viewModel = ((HearingTestViewModel) new RateUsNegativeListener(O()).get(HearingTestViewModel.class));

        // Hardware volume keys change the music stream while this screen is visible.
        O().setVolumeControlStream(AudioManager.STREAM_MUSIC);
        VolumeControl volumeControl = VolumeControl.instance;
        AudioManager audioManager = (AudioManager) f_2.f.getSystemService(Context.AUDIO_SERVICE);
        // Applies the volume held in VolumeControl instead of the device's current music volume.
        audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                volumeControl.volume,
                0
        );

        // Order matters: the running flag and state 1 are set and the model reset before the
        // observers below attach and read them.
        viewModel.isRunning.k(true);
        viewModel.viewState.k(1);
        viewModel.reset();

        PermissionContract requestContract = new PermissionContract(0);

        // The launcher must be created in K, before the fragment starts; the start button launches
        // it, not this method.
        ActivityResultLauncher requestPermissionLauncher = N(new PermissionResultCallback(24, this), requestContract);

        startButton = view.findViewById(R.id.btn_start);
        nextButton = view.findViewById(R.id.btn_next);

        ImageButton closeButton = view.findViewById(R.id.btn_close_second_hearing_test);

        ImageView singleFrequencyView = view.findViewById(R.id.iv_125_hz);
        ImageView singleFrequencyView2 = view.findViewById(R.id.iv_250_hz);
        ImageView singleFrequencyView3 = view.findViewById(R.id.iv_500_hz);
        ImageView singleFrequencyView4 = view.findViewById(R.id.iv_1k_hz);
        ImageView singleFrequencyView5 = view.findViewById(R.id.iv_2k_hz);
        ImageView singleFrequencyView6 = view.findViewById(R.id.iv_3k_hz);
        ImageView singleFrequencyView7 = view.findViewById(R.id.iv_4k_hz);
        ImageView singleFrequencyView8 = view.findViewById(R.id.iv_8k_hz);

        ImageView earphoneLeft = view.findViewById(R.id.iv_earphone_left);
        ImageView earphoneRight = view.findViewById(R.id.iv_earphone_right);

        animationLeft = view.findViewById(R.id.iv_animation_left);
        animationRight = view.findViewById(R.id.iv_animation_right);

        // Animation images start invisible; the observers show them for the active ear.
        animationLeft.setAlpha(0f);
        animationRight.setAlpha(0f);

        closeButton.setOnClickListener(new SecondTestClickListener(this, 0));
        startButton.setOnClickListener(new ActionClickListener(this, 1, requestPermissionLauncher));
        nextButton.setOnClickListener(new SecondTestClickListener(this, 1));


        viewModel.status.e(o(), new SecondTestObserver(this, 0));
        viewModel.frequencyLevels.e(o(), new FrequencyBarsObserver(singleFrequencyView,
                singleFrequencyView2,
                singleFrequencyView3,
                singleFrequencyView4,
                singleFrequencyView5,
                singleFrequencyView6,
                singleFrequencyView7,
                singleFrequencyView8, 1));
        viewModel.activeEar.e(o(), new SecondTestObserver(this, 1));
        viewModel.isRunning.e(o(), new SecondTestObserver(this, 2));
        viewModel.viewState.e(o(), new SecondTestObserver(this, 3));
    }

    public final void stopTest() {
        HearingTestViewModel viewModel = this.viewModel;
        TonePlayer player = viewModel.player;
        // The view model is reset only when a player exists.
        if (player != null) {
            viewModel.stopped = true;
            player.stop();
            viewModel.reset();
        }
        // Restores the default volume stream, but the music volume set in K is left as it is.
        O().setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
        requestManager.navigateUp();
    }


}
