package viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * A view model that hands its recorder's events and amplitudes to listeners set by its screen.
 */
public abstract class BaseViewModel extends ViewModel {
    /**
     * Untyped: whoever reads these casts them to the type it expects.
     */
    public Object listener;
    public Object amplitudeListener;
}
