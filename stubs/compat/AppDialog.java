// Stands in for AppCompat's AlertDialog, on the framework's AlertDialog; its controller's custom
// view is set when the dialog is created.
package compat;

import android.content.Context;
import android.os.Bundle;

public class AppDialog extends android.app.AlertDialog {
    public final AppDialogController controller = new AppDialogController();

    public AppDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (controller.customView != null) {
            setView(controller.customView);
        }
        super.onCreate(savedInstanceState);
    }
}
