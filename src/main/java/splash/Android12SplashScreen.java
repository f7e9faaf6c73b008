/*
 * Splash-screen delegate that applies the post-splash theme and then watches the window's decor
 * view for added children. It does this through a listener built once in the constructor.
 */
package splash;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;

import kotlin.jvm.internal.Intrinsics;

public final class Android12SplashScreen extends SplashScreenDelegate {
    public final SplashScreenViewListener listener;

    public Android12SplashScreen(Activity activity) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        listener = new SplashScreenViewListener(this, activity);
    }

    @Override
    public final void applySplashScreenTheme() {
        Resources.Theme theme = activity.getTheme();
        Intrinsics.checkNotNullExpressionValue(theme, "activity.theme");
        // Passes a fresh TypedValue because this path skips the base class's background and icon
        // lookups.
        applyPostSplashScreenTheme(theme, new TypedValue());

        // The listener is installed after the theme switch, and it removes itself once it sees the
        // splash view.
        Window window = activity.getWindow();
        ((ViewGroup) window.getDecorView()).setOnHierarchyChangeListener(listener);
    }
}
