package com.seltalor.earspy.start;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.audio3.AudioRouter;
import app.audio5.PlaybackMode;
import app.billing.BillingViewModel;
import app.billing.MenuConsumer;
import app.recorder.DenoiserToggleListener;
import app.recorder.NavigationClickListener;
import app.recorder.ProximitySensorListener;
import app.recorder.RateAppClickListener;
import app.recorder.RecorderViewModel;
import app.recorder.SeekThreshold;
import app.recorder.StartStateObserver;
import app.widget.FragmentStartBinding;

import compat.MergedCompatHelper;
import com.seltalor.earspy.R;
import com.seltalor.earspy.customViews.ArcSeekBar;
import com.seltalor.earspy.customViews.CustomProgressBarNoise;
import com.seltalor.earspy.engine.models.profile.AppSettings;

import config.RemoteConfigManager;
import prefs.PreferenceStore;
import provider.AppStateProvider;

/**
 * The main screen: the central control starts and pauses the amplifier, the arc shows the sound
 * level, and the toolbar and buttons lead to settings, the Wi-Fi choice, the promo and the
 * customization screens. The listeners it builds read its fields.
 */
public final class StartFragment extends Fragment {
    public RecorderViewModel viewModel;
    public BillingViewModel appRepository;
    public RemoteConfigManager remoteConfig;
    public SharedPreferences preferences;
    /** Set by StartStateObserver 0 while a subscription is active. */
    public boolean isActive = false;
    public FragmentStartBinding binding;
    public ArcSeekBar centralSeekBar;
    public CustomProgressBarNoise noiseProgressBar;
    public ImageView ivControl;
    public SensorManager sensorManager;
    public Sensor proximitySensor;
    public PowerManager.WakeLock wakeLock;
    public ProximitySensorListener sensorListener;
    public ToneGenerator toneGenerator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_start, container, false);
        // Bound here, before onViewCreated, which reads binding throughout.
        binding = FragmentStartBinding.bind(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = requireContext();
        preferences = PreferenceStore.getPreferences(context);
        remoteConfig = RemoteConfigManager.getInstance();
        appRepository = AppStateProvider.getBillingViewModel();
        viewModel = new ViewModelProvider(requireActivity()).get(RecorderViewModel.class);
        NavController navController = NavHostFragment.findNavController(this);

        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Null on devices without a proximity sensor; onResume then registers nothing.
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Turns the screen off while something is near the sensor, e.g. the phone held to the ear.
        wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "earspy:proximity");
        // Not counted, so one release frees it however often it was acquired.
        wakeLock.setReferenceCounted(false);
        sensorListener = new ProximitySensorListener(this, AudioRouter.INSTANCE);
        // Released in onDestroy.
        toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);

        ivControl = binding.centralElement.findViewById(R.id.iv_control);
        centralSeekBar = binding.centralElement.findViewById(R.id.centralSeekBar);
        noiseProgressBar = binding.pbNoise;
        SeekThreshold seekThreshold = new SeekThreshold(this);
        centralSeekBar.setOnChangeListener(seekThreshold);
        // The arc shows the amplifier's gain: 1 at the threshold.
        centralSeekBar.setProgress((int) Math.round(AppSettings.INSTANCE.getOutputGain() * seekThreshold.threshold));

        // Play while idle or paused (the view model asks for the microphone when needed), pause
        // while playing.
        ivControl.setOnClickListener(v -> {
            // A null state counts as not playing, so the click starts playback.
            PlaybackMode mode = (PlaybackMode) viewModel.playbackState.getValue();
            if (mode == PlaybackMode.PLAYBACK || mode == PlaybackMode.PLAYBACK_RECORDING) {
                viewModel.pausePlayback();
            } else {
                viewModel.checkMicPermission(requireActivity());
            }
        });
        // Recording starts on check (without the microphone permission the view model asks for
        // it instead); unchecking asks for the record's name, and the toggle stays checked until
        // the record is saved.
        binding.tglBtnRecording.setOnClickListener(v -> {
            // isChecked already holds the new state: unchecked means the user is stopping the
            // recording.
            if (!binding.tglBtnRecording.isChecked()) {
                // Reverts to the actual recording state; the toggle clears only once the record is
                // saved.
                binding.tglBtnRecording.setChecked(viewModel.isRecording());
                viewModel.pausePlayback();
            } else if (MergedCompatHelper.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                // Undoes the check until the permission is granted.
                binding.tglBtnRecording.setChecked(false);
                viewModel.checkMicPermission(requireActivity());
            } else {
                viewModel.startRecording(requireActivity());
            }
        });
        Integer denoiser = AppSettings.INSTANCE.denoiserValue.getValue();
        // Null or 0 means off; set before the listener is attached so this does not fire it.
        binding.tglBtnDenoiser.setChecked(denoiser != null && denoiser != 0);
        binding.tglBtnDenoiser.setOnCheckedChangeListener(new DenoiserToggleListener(this, binding.tglBtnDenoiser));

        binding.ivToSettings.setOnClickListener(new NavigationClickListener(this, navController, 0));
        binding.ivWifi.setOnClickListener(new NavigationClickListener(this, navController, 1));
        binding.ivPromo.setOnClickListener(new app.benefits.NavigationClickListener(navController, 8));
        binding.btnCustom.setOnClickListener(new app.benefits.NavigationClickListener(navController, 9));
        long reviewType = remoteConfig.getLong("AppAndroidReview");
        // Shown only while no review has been asked for and the remote value is nonzero.
        if (preferences.getBoolean("SP_RA_NEED", true) && reviewType != 0L) {
            binding.ivReview.setVisibility(View.VISIBLE);
            binding.ivReview.setOnClickListener(new RateAppClickListener(this, reviewType));
        }

        // All observers use the view's lifecycle, so they end with the view.
        viewModel.promptState.observe(getViewLifecycleOwner(), new MenuConsumer(this, 1, binding.tvPutPhoneClose));
        appRepository.getAllPurchases().observe(getViewLifecycleOwner(), new StartStateObserver(this, 0));
        viewModel.volumeLevel.observe(getViewLifecycleOwner(), new StartStateObserver(this, 1));
        viewModel.playbackState.observe(getViewLifecycleOwner(), new StartStateObserver(this, 2));

        // The hearing test comes back here with openCustom=true: go on to the customization. The
        // argument is used once, so coming back from there stays here.
        Bundle args = getArguments();
        if (args != null && args.getBoolean("openCustom", false)) {
            // Removed before navigating so a return from customization does not navigate again.
            args.remove("openCustom");
            navController.navigate(R.id.action_from_start_to_customization, null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (proximitySensor != null) {
            // Registered only while resumed, matching the unregister in onPause.
            sensorManager.registerListener(sensorListener, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        sensorManager.unregisterListener(sensorListener);
        // Released on leaving so the screen is not left switched off.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (toneGenerator != null) {
            // Null when the view was never created.
            toneGenerator.release();
        }
    }

    /** Shows the control, its label and the record toggle for the view model's playback state. */
    public void updateRecordingState() {
        PlaybackMode mode = (PlaybackMode) viewModel.playbackState.getValue();
        boolean playing = mode == PlaybackMode.PLAYBACK || mode == PlaybackMode.PLAYBACK_RECORDING;
        boolean recording = mode == PlaybackMode.RECORDING || mode == PlaybackMode.PLAYBACK_RECORDING;
        ivControl.setImageResource(playing ? R.drawable.svg_pause_red : R.drawable.svg_play_red);
        binding.tvStartEndReproduction.setText(playing ? R.string.click_to_finish_reproduction : R.string.click_to_start_reproduction);
        binding.tglBtnRecording.setChecked(recording);
        // When idle, the arc goes back to the faint 0.2 alpha and the noise bar to empty.
        if (!playing) {
            centralSeekBar.setScaleAlpha(0.2f);
            noiseProgressBar.setProgress(0f);
        }
    }

    /** The amplifier is not running (the microphone or a headset is asked for): show it stopped. */
    public void showStopped() {
        // Unlike updateRecordingState, this leaves the arc and the noise bar as they are.
        ivControl.setImageResource(R.drawable.svg_play_red);
        binding.tvStartEndReproduction.setText(R.string.click_to_start_reproduction);
        binding.tglBtnRecording.setChecked(false);
    }

    /** Leaving the screen while recording is refused with this dialog. */
    public void showCompleteRecordDialog() {
        // OK has no listener, so it only closes the dialog.
        new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.complet_record_please)
                .setPositiveButton(R.string.ad_button_ok, null)
                .create()
                .show();
    }

    /** The store page of this app; the review is then no longer asked for. */
    public void openAppStoreForReview() {
        // A market URI; with no app to open it, startActivity throws and a toast is shown instead.
        Uri uri = Uri.parse(String.format("market://details?id=%1$s", requireContext().getPackageName()));
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(requireContext(), R.string.unable_to_open_app, Toast.LENGTH_SHORT).show();
        }
        // Set even when the store failed to open, so the review button does not come back.
        preferences.edit().putBoolean("SP_RA_NEED", false).apply();
        binding.ivReview.setVisibility(View.GONE);
    }
}
