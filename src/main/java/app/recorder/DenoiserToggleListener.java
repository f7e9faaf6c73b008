/*
 * Handles a change of the denoiser toggle. A change is accepted only when the fragment's
 * subscription flag is set or the repository grants free access. Otherwise the toggle is forced
 * off and the benefits screen opens.
 */
package app.recorder;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.seltalor.earspy.R;
import com.seltalor.earspy.benefits.BenefitsActivity;
import com.seltalor.earspy.engine.models.profile.AppSettings;
import com.seltalor.earspy.start.StartFragment;

/**
 * If pro is off then disable interactions until the PRO subscription is on
 */
public final class DenoiserToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final StartFragment fragment;
    public final ToggleButton denoiserToggle;

    public DenoiserToggleListener(StartFragment startFragment, ToggleButton toggleButton) {
        this.fragment = startFragment;
        this.denoiserToggle = toggleButton;
    }

     @Override
     public final void onCheckedChanged(CompoundButton compoundButton, boolean enable) {
        // Both checks must fail for the change to be refused.
        if (!fragment.isActive && !fragment.appRepository.hasFreeAccess()) {
            denoiserToggle.setChecked(false);
            fragment.startActivity(new Intent(fragment.getContext(), BenefitsActivity.class));
            fragment.requireActivity().overridePendingTransition(R.anim.slide_in_rigth, R.anim.slide_out_left);
        } else {
            AppSettings appSettings = AppSettings.INSTANCE;
            // Checked maps to 3 and unchecked to 0. The value is set on the live setting and also
            // saved to shared preferences, so it is kept after a restart.
            int value = enable ? 3 : 0;
            appSettings.denoiserValue.setValue(value);
            appSettings.preferences.edit().putInt("Shared Preference Denoiser Value", value).apply();
        }
    }
}
