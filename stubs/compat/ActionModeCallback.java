// Stands in for appcompat's ActionMode.Callback as the action mode calls it.
package compat;

import android.view.MenuItem;

public interface ActionModeCallback {
    boolean onActionItemClicked(ActionModeBase mode, MenuItem item);

    boolean onPrepareActionMode(ActionModeBase mode, androidx.appcompat.view.menu.MenuBuilder menu);

    void onDestroyActionMode(ActionModeBase mode);
}
