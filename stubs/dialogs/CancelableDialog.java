// Stands in for Material's BottomSheetDialog: whether it can be cancelled, and by a touch outside (read from the theme once).
package dialogs;

import android.app.Dialog;
import android.content.Context;

public class CancelableDialog extends Dialog {
    public boolean cancelable = true;
    public boolean cancelOnTouchOutside = true;
    public boolean cancelOnTouchOutsideSet;

    public CancelableDialog(Context context) {
        super(context);
    }
}
