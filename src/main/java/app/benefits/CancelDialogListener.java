/*
 * Handles dialog button clicks by an action code fixed at construction. Most codes cancel the
 * dialog, some return without cancelling it, and code 10 also stores a preference.
 */
package app.benefits;

import android.content.DialogInterface;

import provider.AppContextProvider;

import prefs.PreferenceStore;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public final int action;

    public CancelDialogListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Codes that break, including any unknown code, reach the cancel call below. Codes 4, 5,
        // 8, 9, 10 and 11 return first, so this listener does not cancel the dialog for them.
        switch (this.action) {
            case 0:
            break;
            case 1:
            break;
            case 2:
            break;
            case 3:
            break;
            case 4:
            return;
            case 5:
            return;
            case 6:
            break;
            case 7:
            break;
            case 8:
            case 9:
            return;
            case 10:
            // Remembers that the volume level dialog should not be shown again.
            PreferenceStore.getPreferences(AppContextProvider.getApplication()).edit().putBoolean("SP Volume Level dont show", true).apply();
            return;
            case 11:
            return;
            default:
            break;
        }
        dialogInterface.cancel();
    }
}
