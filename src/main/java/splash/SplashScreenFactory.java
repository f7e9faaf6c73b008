/*
 * Chooses Android12SplashScreen from API level 31 upward and the base delegate below that, once at
 * construction.
 */
package splash;

import android.app.Activity;
import android.os.Build;

public final class SplashScreenFactory {
    public final SplashScreenDelegate delegate;

    public SplashScreenFactory(Activity activity) {
        delegate = Build.VERSION.SDK_INT >= 31 ? new Android12SplashScreen(activity) : new SplashScreenDelegate(activity);
    }
}
