package app.compat;

import android.content.Context;
import android.util.SparseArray;
import android.view.KeyEvent;

/**
 * The window delegate that DecorFrameLayout and ReceiverRegistration work for: its context, the
 * key events it takes first, and its panels, which a touch outside the decor closes.
 */
public abstract class DelegateHost {
    /** One panel of the window and whether it is open. */
    public static final class PanelState {
        public final int featureId;
        public boolean isOpen;

        public PanelState(int featureId) {
            this.featureId = featureId;
        }
    }

    public final Context context;
    private final SparseArray<PanelState> panels = new SparseArray<>();

    public DelegateHost(Context context) {
        this.context = context;
    }

    public abstract boolean dispatchKeyEvent(KeyEvent event);

    /**
     * Never returns null: the first request for a feature id makes a closed panel and keeps it, so
     * later calls get the same object.
     */
    public final PanelState getPanelState(int featureId) {
        PanelState panel = panels.get(featureId);
        if (panel == null) {
            panel = new PanelState(featureId);
            panels.put(featureId, panel);
        }
        return panel;
    }

    /**
     * Only marks the panel closed; it stays in the map and is reused by the next getPanelState.
     */
    public void closePanel(PanelState panel, boolean doCallback) {
        panel.isOpen = false;
    }
}
