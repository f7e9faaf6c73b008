// Stands in for appcompat's SupportMenuInflater; hands on to the platform MenuInflater.
package compat;

import android.content.Context;
import android.view.MenuInflater;

public class ContextMenuInflater extends MenuInflater {
    public ContextMenuInflater(Context context) {
        super(context);
    }
}
