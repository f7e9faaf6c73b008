/*
 * Decor-view hierarchy listener that reacts only when a SplashScreenView is added. It then
 * computes system window insets for that view's root against a rect spanning the full int range.
 * Afterwards it clears the decor view's listener, so later child additions are no longer reported.
 * Views of any other type are ignored and the listener stays installed.
 */
package splash;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.window.SplashScreenView;


import kotlin.jvm.internal.Intrinsics;

public final class SplashScreenViewListener implements ViewGroup.OnHierarchyChangeListener {
    public final Android12SplashScreen owner;
    public final Activity activity;

    public SplashScreenViewListener(Android12SplashScreen owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void onChildViewAdded(View parent, View view) {
        if (view instanceof SplashScreenView) {
            SplashScreenView splashScreenView = (SplashScreenView) view;
            Android12SplashScreen owner = this.owner;
            owner.getClass();
            Intrinsics.checkNotNullParameter(splashScreenView, "child");
            WindowInsets build = new WindowInsets.Builder().build();
            Intrinsics.checkNotNullExpressionValue(build, "Builder().build()");
            Rect rect = new Rect(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
            if (build == splashScreenView.getRootView().computeSystemWindowInsets(build, rect)) {
                rect.isEmpty();
            }

            // Clearing the decor view's listener makes this handling run only once.
            Android12SplashScreen owner2 = this.owner;
            owner2.getClass();
            ((ViewGroup) activity.getWindow().getDecorView()).setOnHierarchyChangeListener(null);
        }
    }

    /**
     * Removals need no handling.
     */
    @Override
    public final void onChildViewRemoved(View parent, View child) {
    }
}
