// Stands in for appcompat's ActionMode.Callback as the action mode calls it.
package compat;

import android.view.MenuItem;

public interface RateUsPositiveListener {
    boolean onActionItemClicked(ActionModeBase mode, MenuItem item);

    boolean onPrepareActionMode(ActionModeBase mode, i.o_2 menu);

    void onDestroyActionMode(ActionModeBase mode);
}
