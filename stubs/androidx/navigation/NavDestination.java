// Stands in for AndroidX Navigation's NavDestination: one screen of a navigation graph, with its actions and default arguments.
package androidx.navigation;

import android.os.Bundle;
import android.util.SparseArray;

public class NavDestination {
    int id;
    String className;
    NavGraph parent;
    final SparseArray<NavAction> actions = new SparseArray<>();
    final Bundle defaultArguments = new Bundle();

    public int getId() {
        return id;
    }

    /** The class of the fragment shown for this destination (android:name). */
    public String getClassName() {
        return className;
    }

    public NavGraph getParent() {
        return parent;
    }

    /** The action with this id, here or on an enclosing graph. */
    NavAction getAction(int actionId) {
        NavAction action = actions.get(actionId);
        return action == null && parent != null ? parent.getAction(actionId) : action;
    }
}
