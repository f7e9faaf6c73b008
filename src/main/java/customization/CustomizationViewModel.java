package customization;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Shared by the activity and its screens: MainActivity posts each volume key press here while the
 * no-headphones hearing test holds the keys (1 up, 0 down), and that test observes it.
 */
public final class CustomizationViewModel extends ViewModel {
    /**
     * Untyped. Each value posted is 1 for volume up or 0 for down.
     */
    public final MutableLiveData volumeChange = new MutableLiveData();
}
