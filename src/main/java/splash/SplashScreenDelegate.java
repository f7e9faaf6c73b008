/*
 * Base splash-screen delegate that looks up the splash attributes of the activity's theme and then
 * switches the activity to the theme named by postSplashScreenTheme.
 */
package splash;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;

import com.seltalor.earspy.R;

import kotlin.jvm.internal.Intrinsics;

public class SplashScreenDelegate {
    public final Activity activity;

    public SplashScreenDelegate(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    public void applySplashScreenTheme() {
        // One TypedValue is reused, so each lookup overwrites the previous result.
        TypedValue outValue = new TypedValue();
        Resources.Theme theme = activity.getTheme();
        theme.resolveAttribute(R.attr.windowSplashScreenBackground, outValue, true);
        if (theme.resolveAttribute(R.attr.windowSplashScreenAnimatedIcon, outValue, true)) {
            theme.getDrawable(outValue.resourceId);
        }
        theme.resolveAttribute(R.attr.splashScreenIconSize, outValue, true);
        applyPostSplashScreenTheme(theme, outValue);
    }

    public final void applyPostSplashScreenTheme(Resources.Theme theme, TypedValue outValue) {
        // The theme changes only when the attribute resolves to a nonzero resource; otherwise the
        // activity keeps its current theme.
        boolean resolveAttribute = theme.resolveAttribute(R.attr.postSplashScreenTheme, outValue, true);
        if (resolveAttribute) {
            int resourceId = outValue.resourceId;
            if (resourceId != 0) {
                activity.setTheme(resourceId);
            }
        }
    }
}
