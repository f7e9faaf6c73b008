/*
 * Shows a screen for choosing a sound profile and adjusting bass and treble. onViewCreated gets
 * shared activity-scoped view models and a fragment-scoped CustomizationViewModel, then checks the
 * radio button matching AppSettings.INSTANCE.currentType. It reads a custom profile from a JSON
 * line in profiles/Profile.txt and only wires and shows the custom button when that parse
 * succeeds. The two seek bars are positioned from the stored bass and treble values. User moves on
 * them are mapped back to [-1, 1], written into the shared AppSettings and persisted to
 * preferences.
 */
package com.seltalor.earspy.customization;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.SeekBar;

import base.BaseFragment;

import androidx.navigation.fragment.NavHostFragment;

import app.billing.BillingViewModel;

import app.call.AudioCallController;
import app.call.WifiViewModel;

import com.google.android.material.datepicker.IndexedClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.seltalor.earspy.App;
import com.seltalor.earspy.R;
import com.seltalor.earspy.engine.models.profile.AppSettings;
import com.evnovio.petralex.Profile;

import ui.handlers.ListFlagObserver;
import ui.handlers.MultiActionClickListener;
import ui.handlers.ProfileTypeClickListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import androidx.lifecycle.ViewModelProvider;

import app.recorder.RecorderViewModel;

import androidx.navigation.NavController;

import provider.AppStateProvider;

import customization.CustomizationViewModel;

/**
 * Acts as the listener for both seek bars itself, telling them apart by view id.
 */
public class CustomizationFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener {

    public AudioCallController audioCallController;
    public boolean updating = false;

    /**
     * Taken from AppStateProvider rather than a ViewModelProvider; its purchase list is observed
     * while the view exists.
     */
    public BillingViewModel equalizerState;
    public RecorderViewModel recorderViewModel;
    public WifiViewModel wifiViewModel;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment host adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_customization, container, false);
    }

    @Override
    public final void onViewCreated(View view) {

        equalizerState = AppStateProvider.getInstance();

        // Activity-scoped providers return instances shared with other fragments of the same
        // activity, whereas CustomizationViewModel below is scoped to this fragment alone.
        recorderViewModel = new ViewModelProvider(requireActivity()).get(RecorderViewModel.class);

        audioCallController = new ViewModelProvider(requireActivity()).get(AudioCallController.class);

        wifiViewModel = new ViewModelProvider(requireActivity()).get(WifiViewModel.class);

        CustomizationViewModel customizationViewModel = new ViewModelProvider(this).get(CustomizationViewModel.class);

        NavController navController = NavHostFragment.findNavController(this);

        ImageButton imgBtnClose = view.findViewById(R.id.img_btn_close);
        Button btnAdaptation = view.findViewById(R.id.btn_adaptation);
        RadioButton rb_custom_set = view.findViewById(R.id.rb_custom_set);

        AppSettings audioSettings = AppSettings.INSTANCE;

        RadioButton rb_preset_1 = view.findViewById(R.id.rb_preset_1);
        // Presets use indices 0 to 2; index 3 goes to the custom button only once a custom profile
        // loads.
        rb_preset_1.setOnClickListener(new ProfileTypeClickListener(audioSettings, 0));

        RadioButton rb_preset_2 = view.findViewById(R.id.rb_preset_2);
        rb_preset_2.setOnClickListener(new ProfileTypeClickListener(audioSettings, 1));

        RadioButton rb_preset_3 = view.findViewById(R.id.rb_preset_3);
        rb_preset_3.setOnClickListener(new ProfileTypeClickListener(audioSettings, 2));

        // A type that matches none of the four leaves every button unchecked.
        Profile.Type type = audioSettings.currentType;
        if (type == Profile.Type.P_35) {
            rb_preset_1.setChecked(true);
        } else if (type == Profile.Type.P_35_55) {
            rb_preset_2.setChecked(true);
        } else if (type == Profile.Type.P_55) {
            rb_preset_3.setChecked(true);
        } else if (type == Profile.Type.CUSTOM) {
            rb_custom_set.setChecked(true);
        }

        Profile customProfile = null;
        File targetDirectory = new File(App.instance.getFilesDir(), "profiles");
        // Creates the profiles folder if it is absent; a missing file is treated as having no
        // custom profile.
        targetDirectory.mkdir();
        File existingFile = new File(targetDirectory, "Profile.txt");
        if (existingFile.exists()) {
            try {
                FileReader fileReader = new FileReader(existingFile);
                try (BufferedReader bufferedReader = new BufferedReader(fileReader)) {
                    // Only the first line is parsed as JSON. An empty file yields a null line, for
                    // which Gson returns null, so the custom button stays hidden.
                    customProfile = new Gson().fromJson(bufferedReader.readLine(), Profile.class);
                }
            } catch (IOException | NullPointerException | JsonParseException e) {
                customProfile = null;
            }
        }
        if (customProfile != null) {
            // Replaces any CUSTOM entry already in the shared profiles map.
            audioSettings.profiles.put(Profile.Type.CUSTOM, customProfile);

            rb_custom_set.setOnClickListener(new ProfileTypeClickListener(audioSettings, 3));
            rb_custom_set.setVisibility(View.VISIBLE);
        }

        // Bound to the view lifecycle, so the observer is removed when the view is destroyed.
        equalizerState.getAllPurchases().observe(getViewLifecycleOwner(), new ListFlagObserver(0, this));

        imgBtnClose.setOnClickListener(
                new IndexedClickListener(4, this));

        btnAdaptation.setOnClickListener(new MultiActionClickListener(this, customizationViewModel, navController, 0));

        // stored values lie in [-1, 1] and are mapped onto the seek bar range
        SeekBar sb_low = view.findViewById(R.id.sb_low);
        sb_low.setOnSeekBarChangeListener(this);
        // Example: bass 0 on a seek bar with max 100 gives (0+1)/2*100 = 50, while -1 gives 0 and
        // 1 gives max. This setProgress reaches onProgressChanged with fromUser false, so nothing
        // is written back.
        sb_low.setProgress((int) (((audioSettings.bass.getValue() + 1) / 2) * sb_low.getMax()));

        SeekBar sb_high = view.findViewById(R.id.sb_high);
        sb_high.setOnSeekBarChangeListener(this);
        sb_high.setProgress((int) (((audioSettings.treble.getValue() + 1) / 2) * sb_high.getMax()));

    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            // Changes made by code, such as the initial positioning in onViewCreated, are ignored
            // here.
            if (fromUser) {
                // map the seek bar position to [-1, 1]
                double value = ((double) progress * 2 / (double) seekBar.getMax()) - 1;
                // With max 100, progress 75 gives 0.5 and progress 0 gives -1.
                if (seekBar.getId() == R.id.sb_low) {
                    AppSettings audioSettings = AppSettings.INSTANCE;
                    if (value > 1.0 || value < -1.0) {
                        throw new IllegalArgumentException();
                    }
                    audioSettings.bass.setValue(value);
                    // Stored as a float under its own key; apply writes in the background without
                    // blocking the UI thread.
                    audioSettings.preferences.edit().putFloat("Shared Preference Bass", (float) value).apply();
                } else if (seekBar.getId() == R.id.sb_high) {
                    AppSettings audioSettings = AppSettings.INSTANCE;
                    if (value > 1.0 || value < -1.0) {
                        throw new IllegalArgumentException();
                    }
                    audioSettings.treble.setValue(value);
                    audioSettings.preferences.edit().putFloat("Shared Preference Treb", (float) value).apply();
                }
            }

    }

    /**
     * Empty because values are saved on every change rather than when a touch starts or ends.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Left empty for the same reason; the interface requires the method.
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
