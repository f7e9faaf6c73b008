package app.call;

import app.audio.ResultListener;
import app.listeners.HearingTestViewModel;

/**
 * Listener on AudioRouter's state for the hearing test: any state but 0 means a headset is
 * connected.
 */
public final class HeadsetStateListener implements ResultListener {
    public final HearingTestViewModel viewModel;
    public final int kind;

    public HeadsetStateListener(HearingTestViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result) {
        // Any non-zero router state, Bluetooth or wired, counts as ready; result must be a
        // non-null Integer.
        viewModel.ready.setValue(((Integer) result).intValue() != 0);
    }
}
