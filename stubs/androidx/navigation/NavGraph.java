// Stands in for AndroidX Navigation's NavGraph: destinations (and nested graphs) with a start destination.
package androidx.navigation;

import android.util.SparseArray;

public class NavGraph extends NavDestination {
    final SparseArray<NavDestination> nodes = new SparseArray<>();
    int startDestination;

    public void setStartDestination(int startDestId) {
        startDestination = startDestId;
    }

    public void addDestination(NavDestination node) {
        // AndroidX throws for a destination id of 0; this stub stores it.
        node.parent = this;
        nodes.put(node.id, node);
    }

    /** The destination with this id in this graph or a nested one (or this graph itself). */
    public NavDestination findNode(int id) {
        if (id == this.id) {
            return this;
        }
        NavDestination node = nodes.get(id);
        for (int i = 0; node == null && i < nodes.size(); i++) {
            if (nodes.valueAt(i) instanceof NavGraph) {
                node = ((NavGraph) nodes.valueAt(i)).findNode(id);
            }
        }
        return node;
    }
}
