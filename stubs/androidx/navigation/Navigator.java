// Stands in for AndroidX Navigation's Navigator: shows a destination with its arguments (NavHostFragment's FragmentNavigator).
package androidx.navigation;

import android.os.Bundle;

public abstract class Navigator {

    public abstract void navigate(NavDestination destination, Bundle args);
}
