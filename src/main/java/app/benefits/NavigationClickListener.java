/*
 * Routes clicks to navigation on a given NavController by action code. Several codes pop the back
 * stack, others navigate from settings or start to other screens, and an unknown code opens
 * customization only from the start or receiver screen.
 */
package app.benefits;

import android.view.View;

import androidx.navigation.NavController;

import com.seltalor.earspy.R;

public final class NavigationClickListener implements View.OnClickListener {
    public final int action;
    public final NavController navController;

    public NavigationClickListener(NavController navController, int action) {
        this.action = action;
        this.navController = navController;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
            navController.popBackStack();
            return;
            case 1:
            navController.popBackStack();
            return;
            case 2:
            // Pops back to the settings destination while keeping it on the stack. Only if that
            // pop succeeds does it navigate up one more level, leaving settings as well.
            if (navController.popBackStack(R.id.settingsFragment, false, false)) {
                navController.navigateUp();
                return;
            }
            return;
            case 3:
            navController.popBackStack();
            return;
            case 4:
            navController.navigate(R.id.action_settingsFragment_to_ownMicsListFragment, null);
            return;
            case 5:
            navController.navigate(R.id.action_settingsFragment_to_purchasesFragment, null);
            return;
            case 6:
            navController.navigate(R.id.action_settingsFragment_to_sendCodeFragment, null);
            return;
            case 7:
            navController.popBackStack();
            return;
            case 8:
            navController.navigate(R.id.action_startFragment_to_rateFragment, null);
            return;
            default:
            // Only navigate from the start or receiver screen.
            if (navController.getCurrentDestination() != null && (navController.getCurrentDestination().getId() == R.id.startFragment || navController.getCurrentDestination().getId() == R.id.receiverFragment)) {
                navController.navigate(R.id.action_from_start_to_customization, null);
            }
            return;
        }
    }
}
