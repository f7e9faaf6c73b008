package ui.handlers;

import android.view.View;

import com.evnovio.petralex.PetralexProcessorNdk;
import com.seltalor.earspy.customization.CustomizationFragment;
import com.seltalor.earspy.engine.models.profile.AppSettings;
import com.evnovio.petralex.Profile;

/**
 * OnClickListener для кнопок выбора типа профиля
 */
public final class ProfileTypeClickListener implements View.OnClickListener {
    public final AppSettings profile;

    public final int mode;

    /**
     * The mode selects the profile type at click time: 0, 1 and 2 pick the fixed types, and
     * any other value picks CUSTOM.
     */
    public ProfileTypeClickListener(AppSettings profile, int mode) {
        this.mode = mode;
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        // Every branch sets the type first and then calls profileUpdated, so the processor always
        // reads the new type.
        switch (this.mode) {
            case 0:
                profile.currentType = Profile.Type.P_35;
                PetralexProcessorNdk.getInstance().profileUpdated();
                break;
            case 1:
                profile.currentType = Profile.Type.P_35_55;
                PetralexProcessorNdk.getInstance().profileUpdated();
                break;
            case 2:
                profile.currentType = Profile.Type.P_55;
                PetralexProcessorNdk.getInstance().profileUpdated();
                break;
            default:
                profile.currentType = Profile.Type.CUSTOM;
                PetralexProcessorNdk.getInstance().profileUpdated();
                break;
        }
    }
}
