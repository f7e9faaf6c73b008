// Stands in for AndroidX Navigation's Navigation: finds the NavController of the nav host that holds a view.
package androidx.navigation;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.Map;
import java.util.WeakHashMap;

public final class Navigation {

    private Navigation() {
    }

    /** The controller of the nearest nav host view at or above this view (or directly inside it). */
    public static NavController findNavController(View view) {
        View current = view;
        while (current != null) {
            NavController controller = controllerOf(current);
            // AndroidX checks only the view and its ancestors; this stub also looks at each one's
            // first child.
            if (controller == null && current instanceof ViewGroup && ((ViewGroup) current).getChildCount() > 0) {
                controller = controllerOf(((ViewGroup) current).getChildAt(0));
            }
            if (controller != null) {
                return controller;
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        throw new IllegalStateException("View " + view + " does not have a NavController set");
    }

    public static NavController findNavController(Activity activity, int viewId) {
        View view = activity.findViewById(viewId);
        if (view == null) {
            throw new IllegalArgumentException("ID does not reference a View inside this Activity");
        }
        return findNavController(view);
    }

    /** Marks a nav host's view with its controller. */
    public static void setViewNavController(View view, NavController controller) {
        CONTROLLERS.put(view, controller);
    }

    private static NavController controllerOf(View view) {
        return CONTROLLERS.get(view);
    }

    /** The controllers of the nav host views (the real library keeps them in a view tag). */
    private static final Map<View, NavController> CONTROLLERS = new WeakHashMap<>();
}
