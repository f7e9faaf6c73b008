package app.compat;

import android.app.Dialog;
import android.content.Context;

/**
 * The dialog an AlertController lays out. Its window delegate is the dialog itself, whose
 * requestWindowFeature goes to its window.
 */
public class CompatDialog extends Dialog {
    public CompatDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public Dialog getDelegate() {
        // Returns this dialog itself, so delegate calls land on the dialog's own methods.
        return this;
    }
}
