package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of activity_wifi: the root and the transmission warning under the status bar.
 */
public final class WarningBinding {
    public final ConstraintLayout root;
    public final TextView warningView;

    /**
     * Both views come from the inflated layout; the root is the layout's top view.
     */
    public WarningBinding(ConstraintLayout root, TextView warningView) {
        this.root = root;
        this.warningView = warningView;
    }
}
