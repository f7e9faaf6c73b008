package app.benefits;

import android.view.View;

import androidx.navigation.NavController;

import com.seltalor.earspy.R;
import com.seltalor.earspy.benefits.PurchasesFragment;
import com.seltalor.earspy.mics.ownMics.OwnMicsListFragment;
import com.seltalor.earspy.records.RecordsListFragment;
import com.seltalor.earspy.settings.SettingsFragment;
import com.seltalor.earspy.start.ChoiceFragment;
import com.seltalor.earspy.start.StartFragment;

/**
 * Each action code matches one screen's control, either popping the back stack or following a
 * fixed navigation action.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final int action;
    public final NavController navController;

    public NavigationClickListener(NavController navController2, int i) {
        this.action = i;
        this.navController = navController2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        NavController navController2 = this.navController;
        switch (i) {
            case 0:
            int i2 = PurchasesFragment.DEFAULT_CODE;
            navController2.popBackStack();
            return;
            case 1:
            int i3 = OwnMicsListFragment.DEFAULT_CODE;
            navController2.popBackStack();
            return;
            case 2:
            int i4 = RecordsListFragment.DEFAULT_CODE;
            // The popBackStack call returns true only if the back stack was changed. navigateUp
            // then leaves the settings screen, so both calls together go back one screen past
            // settings.
            if (navController2.popBackStack(R.id.settingsFragment, false, false)) {
                navController2.navigateUp();
                return;
            }
            return;
            case 3:
            int i5 = SettingsFragment.initialFlag;
            navController2.popBackStack();
            return;
            case 4:
            int i6 = SettingsFragment.initialFlag;
            int id = R.id.action_settingsFragment_to_ownMicsListFragment;
            navController2.navigate(id, null);
            return;
            case 5:
            int i7 = SettingsFragment.initialFlag;
            int id2 = R.id.action_settingsFragment_to_purchasesFragment;
            navController2.navigate(id2, null);
            return;
            case 6:
            int i8 = SettingsFragment.initialFlag;
            int id3 = R.id.action_settingsFragment_to_sendCodeFragment;
            navController2.navigate(id3, null);
            return;
            case 7:
            int i9 = ChoiceFragment.defaultCode;
            navController2.popBackStack();
            return;
            case 8:
            int i10 = StartFragment.defaultCode;
            int id4 = R.id.action_startFragment_to_rateFragment;
            navController2.navigate(id4, null);
            return;
            default:
            int i11 = StartFragment.defaultCode;
            // Only navigate from the start or receiver screen.
            if (navController2.getCurrentDestination() != null && (navController2.getCurrentDestination().getId() == R.id.startFragment || navController2.getCurrentDestination().getId() == R.id.receiverFragment)) {
                int id5 = R.id.action_from_start_to_customization;
                navController2.navigate(id5, null);
            }
            return;
        }
    }
}
