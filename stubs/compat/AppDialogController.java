// Stands in for AppCompat's AlertController: the custom view and its spacing.
package compat;

import android.view.View;

public final class AppDialogController {
    public View customView;
    public int viewSpacingLeft;
    public boolean viewSpacingSpecified;
}
