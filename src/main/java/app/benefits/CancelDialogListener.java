package app.benefits;

import android.app.Application;
import android.content.DialogInterface;

import provider.AppContextProvider;

import com.seltalor.earspy.App;
import com.seltalor.earspy.customization.CustomizationFragment;
import com.seltalor.earspy.main.MainActivity;
import com.seltalor.earspy.promo.SendCodeFragment;
import com.seltalor.earspy.records.RecordsListFragment;
import com.seltalor.earspy.start.StartFragment;
import com.seltalor.earspy.wifi.ReceiverFragment;

import prefs.PreferenceStore;

/**
 * Most codes just cancel the dialog. Codes 4, 5, 8, 9 and 11 return without cancelling, and code
 * 10 saves a preference instead.
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public final int action;

    public CancelDialogListener(int i) {
        this.action = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Every path that reaches the shared cancel below assigns this variable first. The
        // early-return paths never touch it.
        DialogInterface dialogInterface2;
        switch (this.action) {
            case 0:
            int i2 = BenefitsFragment.INITIAL_STATE;
            dialogInterface2 = dialogInterface;
            break;
            case 1:
            int i9 = CustomizationFragment.INITIAL_STATE;
            dialogInterface2 = dialogInterface;
            break;
            case 2:
            int i3 = CustomizationFragment.INITIAL_STATE;
            dialogInterface2 = dialogInterface;
            break;
            case 3:
            dialogInterface2 = dialogInterface;
            break;
            case 4:
            int i4 = MainActivity.DEFAULT_STATE;
            return;
            case 5:
            int i5 = SendCodeFragment.DEFAULT_FLAG;
            return;
            case 6:
            int i6 = RecordsListFragment.DEFAULT_CODE;
            dialogInterface2 = dialogInterface;
            break;
            case 7:
            int i7 = StartFragment.defaultCode;
            dialogInterface2 = dialogInterface;
            break;
            case 8:
            case 9:
            return;
            case 10:
            Application application = App.instance;
            // Remembers that the volume level dialog should not be shown again.
            PreferenceStore.getPreferences(AppContextProvider.getApplication()).edit().putBoolean("SP Volume Level dont show", true).apply();
            return;
            case 11:
            return;
            default:
            int i8 = ReceiverFragment.STATE_IDLE;
            dialogInterface2 = dialogInterface;
            break;
        }
        dialogInterface2.cancel();
    }
}
