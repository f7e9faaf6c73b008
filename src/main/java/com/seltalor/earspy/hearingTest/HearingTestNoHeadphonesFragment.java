/*
 * Runs the hearing test through the phone's earpiece instead of headphones. Setting up the view
 * sets AppFlags.noHeadphonesTest, switches to communication mode with the earpiece preferred,
 * raises the voice call stream to its maximum, asks for microphone permission if needed, and
 * prepares the proximity sensor and a proximity wake lock. Button clicks and LiveData changes go
 * to listener and observer objects that are handed this fragment. stopTest reverses the flag, the
 * volume stream and the routing, then leaves the screen.
 */
package com.seltalor.earspy.hearingTest;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.HearingTestBackCallback;

import app.callback.TaskDispatcher;

import com.google.android.gms.internal.measurement.AppFlags;
import compat.MergedCompatHelper;
import com.seltalor.earspy.App;
import com.seltalor.earspy.R;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.result.contract.ActivityResultContracts;

import customization.CustomizationViewModel;

import app.listeners.FrequencyBarsObserver;
import app.listeners.HearingTestViewModel;
import app.listeners.NoHeadphonesClickListener;
import app.listeners.NoHeadphonesStateObserver;
import app.listeners.ProximitySensorListener;

import androidx.navigation.NavController;

import app.tone.TonePlayer;

import java.util.ArrayList;
import java.util.List;

public class HearingTestNoHeadphonesFragment extends Fragment {

    public Group idleGroup;
    public Group startedGroup;
    public Group finishedGroup;
    public NavController navController;
    public CustomizationViewModel sharedViewModel;
    public HearingTestViewModel viewModel;

    public SensorManager sensorManager;
    public Sensor proximitySensor;
    public PowerManager.WakeLock wakeLock;
    public ProximitySensorListener sensorListener;

    /**
     * Fetched from App.instance when the fragment object is constructed, before onAttach, so
     * App.instance must already be set by then.
     */
    public final AudioManager audioManager =
            (AudioManager) App.instance.getSystemService(Context.AUDIO_SERVICE);


    public boolean isWaitingForSensor = false;
    public boolean isTestRunning = false;


    @Override
    public final void onAttach(Context context) {

        super.onAttach(context);

        // Registered with this fragment as its lifecycle owner, so the dispatcher drops the
        // callback when the fragment is destroyed; the callback starts enabled.
        HearingTestBackCallback onBackPressedCallback = new HearingTestBackCallback(this, true, 3);

        requireActivity().getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
   }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Set before the layout is inflated; stopTest is where it goes back to false.
        AppFlags.noHeadphonesTest = true;

        return inflater.inflate(R.layout.fragment_hearing_test_no_headphones, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        // The test view model is scoped to this fragment, while the customization view model comes
        // from the activity, so its volumeChange is shared with other fragments of that activity.
        viewModel = new ViewModelProvider(this).get(HearingTestViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(CustomizationViewModel.class);

        navController = androidx.navigation.Navigation.findNavController(view);


        idleGroup = view.findViewById(R.id.group_idle);
        startedGroup = view.findViewById(R.id.group_started);
        finishedGroup = view.findViewById(R.id.group_finished);

        ImageView bar125Hz = view.findViewById(R.id.iv_125_hz);
        ImageView bar250Hz = view.findViewById(R.id.iv_250_hz);
        ImageView bar500Hz = view.findViewById(R.id.iv_500_hz);
        ImageView bar1kHz = view.findViewById(R.id.iv_1k_hz);
        ImageView bar2kHz = view.findViewById(R.id.iv_2k_hz);
        ImageView bar3kHz = view.findViewById(R.id.iv_3k_hz);
        ImageView bar4kHz = view.findViewById(R.id.iv_4k_hz);
        ImageView bar8kHz = view.findViewById(R.id.iv_8k_hz);

        ImageButton closeButton = view.findViewById(R.id.img_btn_close);
        Button saveButton = view.findViewById(R.id.btn_save);

        setAudioRouting(true);
        // Hardware volume keys now change the voice call stream, which is then set to its maximum;
        // flag 0 shows no volume UI.
        requireActivity().setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        audioManager.setStreamVolume(
                AudioManager.STREAM_VOICE_CALL,
                audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),
                0);

        // Set before the observers below are attached; LiveData delivers the latest value when an
        // observer becomes active, so the stage observer starts by seeing 1.
        viewModel.stage.setValue(1);

        // Get Permission
        ActivityResultContracts.RequestPermission requestContract = new ActivityResultContracts.RequestPermission();

        // Registered every time because registerForActivityResult must be called before the
        // fragment is started; the launch below runs only when RECORD_AUDIO is not yet granted,
        // and the result goes to the TaskDispatcher.
        ActivityResultLauncher requestPermissionLauncher = registerForActivityResult(requestContract, new TaskDispatcher(23, this));

        if (MergedCompatHelper.checkSelfPermission(App.instance, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO);
        }
        sensorManager = (SensorManager) requireActivity().getSystemService(Context.SENSOR_SERVICE);
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

        PowerManager powerManager =
                (PowerManager) requireActivity().getSystemService(Context.POWER_SERVICE);

        wakeLock = powerManager.newWakeLock(
                PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                "Earspy:tag");
        // Not reference counted: a single release turns the lock off however many times it was
        // acquired.
        wakeLock.setReferenceCounted(false);

        // A device without a proximity sensor gets a toast saying to use headphones, and stopTest
        // restores the audio settings and navigates up.
        if (proximitySensor == null) {
            Toast.makeText(getContext(), R.string.should_use_headphones, Toast.LENGTH_LONG).show();

            stopTest();

        }

        // Created even when no sensor exists; onResume registers it only if both the sensor and
        // the manager are non-null.
        sensorListener = new ProximitySensorListener(0, this);


        closeButton.setOnClickListener(new NoHeadphonesClickListener(this, 0));
        saveButton.setOnClickListener(new NoHeadphonesClickListener(this, 1));

        // These observers are bound to the view lifecycle, so they stop receiving values once this
        // view is destroyed.
        sharedViewModel.volumeChange.observe(getViewLifecycleOwner(), new NoHeadphonesStateObserver(this, 0));
        viewModel.stage.observe(getViewLifecycleOwner(), new NoHeadphonesStateObserver(this, 1));

        // Progress updates drive the eight frequency bar images, passed in order from 125 Hz to 8
        // kHz.
        viewModel.progress.observe(getViewLifecycleOwner(), new FrequencyBarsObserver(bar125Hz,
                bar250Hz,
                bar500Hz,
                bar1kHz,
                bar2kHz,
                bar3kHz,
                bar4kHz,
                bar8kHz, 0));
    }

    /**
     * Undoes what onViewCreated set up: stops any playing tone, clears the flag, restores the
     * default volume stream and speaker routing, then leaves.
     */
    public final void stopTest() {
        HearingTestViewModel viewModel = this.viewModel;
        TonePlayer player = viewModel.worker;
        // With no player there is nothing to stop, so the view model is left as it is. Otherwise
        // ignoreNext is set before stop(), so it is already true while the player stops, and reset
        // runs last.
        if (player != null) {
            viewModel.ignoreNext = true;
            player.stop();
            viewModel.reset();
        }
        AppFlags.noHeadphonesTest = false;
        requireActivity().setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
        setAudioRouting(false);
        // Leaves the screen only after the audio mode and the volume stream are back to normal.
        navController.navigateUp();
    }

    /**
     * Listens to the proximity sensor only while resumed; onPause unregisters it, so no events
     * arrive in the background.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (proximitySensor != null && sensorManager != null) {
            sensorManager.registerListener(sensorListener, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }

    /**
     * true selects communication mode with the speakerphone off; false selects normal mode with
     * the speakerphone on. On Android 12 and later it then also picks an explicit communication
     * device.
     */
    public final void setAudioRouting(boolean useCallMode) {
        if (useCallMode) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setSpeakerphoneOn(false);
        } else {

            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            // Earpiece while testing in call mode, speaker otherwise
            ArrayList<Integer> typesToPrefer = new ArrayList<>();
            typesToPrefer.add(useCallMode ? AudioDeviceInfo.TYPE_BUILTIN_EARPIECE : AudioDeviceInfo.TYPE_BUILTIN_SPEAKER);

            // Returns at the first device of the preferred type that setCommunicationDevice
            // accepts. If no such device is available, or every attempt fails, only the mode and
            // speakerphone changes above take effect. Example: useCallMode true on a phone with a
            // built-in earpiece selects that earpiece.
            List<AudioDeviceInfo> availableDevices = audioManager.getAvailableCommunicationDevices();

            for (Integer type : typesToPrefer) {
                for (AudioDeviceInfo deviceInfo : availableDevices) {
                    if (deviceInfo.getType() == type) {
                        boolean success = audioManager.setCommunicationDevice(deviceInfo);
                        if (success) return;
                    }
                }
            }
        }
    }

}
