package com.seltalor.earspy.engine.models.profile;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.lifecycle.MutableLiveData;

import com.evnovio.petralex.Profile;
import com.seltalor.earspy.App;

import java.util.HashMap;

/**
 * The amplifier's settings, each observable, and the hearing profiles with the one in use. Bass,
 * treble and the denoiser start from their saved values.
 */
public final class AppSettings {
    /**
     * Built on first use and reads preferences through App.instance, so App must be set up before
     * then.
     */
    public static final AppSettings INSTANCE = new AppSettings();

    public final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(App.instance);
    public final MutableLiveData<Integer> formulaType = new MutableLiveData<>(6);
    public final MutableLiveData<Integer> compressionType = new MutableLiveData<>(0);
    /**
     * Saved values are read once here; later preference writes do not update these live values.
     */
    public final MutableLiveData<Integer> denoiserValue =
            new MutableLiveData<>(preferences.getInt("Shared Preference Denoiser Value", 0));
    /**
     * Saved as float and widened to double.
     */
    public final MutableLiveData<Double> bass =
            new MutableLiveData<>((double) preferences.getFloat("Shared Preference Bass", 0f));
    public final MutableLiveData<Double> treble =
            new MutableLiveData<>((double) preferences.getFloat("Shared Preference Treb", 0f));
    public final MutableLiveData<Double> balance = new MutableLiveData<>(0.0);
    /** Linear gain of the amplifier: 1 leaves the level as it is. */
    public final MutableLiveData<Double> outputGain = new MutableLiveData<>(1.0);
    public final MutableLiveData<Boolean> afsEnabled = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> rsEnabled = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> ownVoice = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> recording = new MutableLiveData<>(false);
    public final HashMap<Profile.Type, Profile> profiles = new HashMap<>();
    public Profile.Type currentType = Profile.Type.P_35;

    private AppSettings() {
        // Every type gets a default profile, so currentType P_35 is present from the start.
        profiles.put(Profile.Type.P_35, Profile.getDefaultProfile35());
        profiles.put(Profile.Type.P_35_55, Profile.getDefaultProfile35_54());
        profiles.put(Profile.Type.P_55, Profile.getDefaultProfile55());
    }

    public double getOutputGain() {
        // Unboxes the live value, which starts at 1.0.
        return outputGain.getValue();
    }
}
