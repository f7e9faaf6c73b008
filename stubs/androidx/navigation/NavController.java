// Stands in for AndroidX Navigation's NavController: a back stack of destinations of a graph, shown through a Navigator.
package androidx.navigation;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class NavController {
    private final NavInflater navInflater;
    private NavGraph graph;
    private Navigator navigator;
    private final List<Entry> backStack = new ArrayList<>();
    private final List<Runnable> backStackListeners = new ArrayList<>();

    public NavController(Context context) {
        navInflater = new NavInflater(context);
    }

    public NavInflater getNavInflater() {
        return navInflater;
    }

    /** The navigator that shows destinations (set by the host). */
    public void setNavigator(Navigator navigator) {
        this.navigator = navigator;
    }

    /** Runs after each change of the back stack (the host enables its back handling with it). */
    public void addBackStackListener(Runnable listener) {
        backStackListeners.add(listener);
    }

    public int getBackStackSize() {
        return backStack.size();
    }

    public void setGraph(int graphResId) {
        setGraph(navInflater.inflate(graphResId), null);
    }

    public void setGraph(int graphResId, Bundle startDestinationArgs) {
        setGraph(navInflater.inflate(graphResId), startDestinationArgs);
    }

    public void setGraph(NavGraph graph) {
        setGraph(graph, null);
    }

    /** Clears the back stack and shows the graph's start destination with these arguments. */
    public void setGraph(NavGraph graph, Bundle startDestinationArgs) {
        this.graph = graph;
        backStack.clear();
        NavDestination start = resolve(graph.findNode(graph.startDestination));
        if (start != null) {
            push(start, merge(start.defaultArguments, null, startDestinationArgs));
        } else {
            changed();
        }
    }

    public NavDestination getCurrentDestination() {
        return backStack.isEmpty() ? null : backStack.get(backStack.size() - 1).destination;
    }

    public void navigate(int resId) {
        navigate(resId, null);
    }

    /** Follows an action of the current destination (or its graph), else goes to the destination with that id. */
    public void navigate(int resId, Bundle args) {
        NavDestination current = backStack.isEmpty() ? graph : getCurrentDestination();
        if (current == null) {
            throw new IllegalStateException("No current navigation node");
        }
        NavAction action = current.getAction(resId);
        int destId = action != null ? action.destinationId : resId;
        boolean popped = action != null && action.popUpTo != 0
                && popTo(action.popUpTo, action.popUpToInclusive, destId != 0);
        // With no popUpTo, AndroidX throws IllegalArgumentException for destination id 0; this
        // stub returns quietly.
        if (destId == 0) {
            if (popped) {
                show();
            }
            return;
        }
        NavDestination node = resolve(graph.findNode(destId));
        if (node == null) {
            throw new IllegalArgumentException("Navigation action/destination " + name(resId)
                    + " cannot be found from the current destination " + current.getClassName());
        }
        push(node, merge(node.defaultArguments, action == null ? null : action.defaultArguments, args));
    }

    public boolean popBackStack() {
        if (backStack.size() < 2) {
            return false;
        }
        return popBackStack(getCurrentDestination().id, true);
    }

    public boolean popBackStack(int destinationId, boolean inclusive) {
        return popBackStack(destinationId, inclusive, false);
    }

    /** Pops down to the topmost entry of that destination; false when it is not on the stack. */
    public boolean popBackStack(int destinationId, boolean inclusive, boolean saveState) {
        // saveState is ignored here; AndroidX keeps the popped entries' state for a later restore.
        if (!popTo(destinationId, inclusive, false)) {
            return false;
        }
        // AndroidX brings back the fragment below from the fragment back stack; here it is shown
        // anew.
        show();
        return true;
    }

    /** Up is back here: the app has no deep links that would need another way up. */
    public boolean navigateUp() {
        return popBackStack();
    }

    /** Drops entries above the destination (and it, when inclusive); the last entry stays unless a push follows. */
    private boolean popTo(int destinationId, boolean inclusive, boolean pushFollows) {
        int index = backStack.size() - 1;
        while (index >= 0 && backStack.get(index).destination.id != destinationId) {
            index--;
        }
        if (index < 0 && graph != null && destinationId == graph.id) {
            index = 0;
            inclusive = true;
        }
        if (index < 0) {
            return false;
        }
        int keep = inclusive ? index : index + 1;
        // AndroidX lets a pop empty the back stack; this stub keeps the last entry and returns
        // false.
        if (keep == 0 && !pushFollows) {
            return false;
        }
        boolean popped = keep < backStack.size();
        while (backStack.size() > keep) {
            backStack.remove(backStack.size() - 1);
        }
        return popped;
    }

    private void push(NavDestination destination, Bundle args) {
        backStack.add(new Entry(destination, args));
        show();
    }

    /** Shows the top entry, as a new fragment with the entry's arguments. */
    private void show() {
        Entry top = backStack.get(backStack.size() - 1);
        if (navigator != null) {
            navigator.navigate(top.destination, top.arguments);
        }
        changed();
    }

    private void changed() {
        for (Runnable listener : new ArrayList<>(backStackListeners)) {
            listener.run();
        }
    }

    /** A nested graph stands for its start destination. */
    private static NavDestination resolve(NavDestination node) {
        while (node instanceof NavGraph) {
            NavGraph nested = (NavGraph) node;
            node = nested.nodes.get(nested.startDestination);
        }
        return node;
    }

    private static Bundle merge(Bundle destinationDefaults, Bundle actionDefaults, Bundle args) {
        if (destinationDefaults.isEmpty() && (actionDefaults == null || actionDefaults.isEmpty()) && args == null) {
            return null;
        }
        Bundle merged = new Bundle(destinationDefaults);
        if (actionDefaults != null) {
            merged.putAll(actionDefaults);
        }
        if (args != null) {
            merged.putAll(args);
        }
        return merged;
    }

    private String name(int resId) {
        return "0x" + Integer.toHexString(resId);
    }

    private static final class Entry {
        final NavDestination destination;
        final Bundle arguments;

        Entry(NavDestination destination, Bundle arguments) {
            this.destination = destination;
            this.arguments = arguments;
        }
    }
}
