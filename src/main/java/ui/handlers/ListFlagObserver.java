package ui.handlers;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.billing.Flag;

import com.seltalor.earspy.customization.CustomizationFragment;
import com.seltalor.earspy.settings.SettingsFragment;

import java.util.List;

/**
 * Отмечает во фрагменте наличие активного элемента в полученном списке
 */
public final class ListFlagObserver implements Observer {

    public final Fragment owner;

    public final int mode;

    /**
     * A mode of 0 targets a CustomizationFragment and any other value targets a SettingsFragment.
     * The owner must match that type or the cast fails.
     */
    public ListFlagObserver(int mode, Fragment owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onChanged(Object value) {
        switch (this.mode) {
            case 0:
                updateFlags((List) value);
                break;
            default:
                updateFlags((List) value);
        }
    }

    /**
     * This only ever sets the flag to true and never clears it. An empty list or a list with no
     * active item leaves the flag unchanged.
     */
    public void updateFlags(List list) {
        switch (this.mode) {
            case 0:
                for (int i = 0; i < list.size(); i++) {
                    if (((Flag) list.get(i)).enabled) {
                        ((CustomizationFragment) owner).updating = true;
                    }
                }
                break;
            default:
                for (int i = 0; i < list.size(); i++) {
                    if (((Flag) list.get(i)).enabled) {
                        ((SettingsFragment) owner).isInitialized = true;
                    }
                }
        }
    }
}
