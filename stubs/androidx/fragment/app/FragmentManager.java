// Stand-in for AndroidX Fragment's FragmentManager: runs transactions, keeps its fragments at its
// host's state, and keeps a back stack of transactions.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    final FragmentActivity activity;
    final Fragment parent;
    final List<Fragment> added = new ArrayList<>();
    final List<FragmentTransaction> backStack = new ArrayList<>();
    private final List<FragmentTransaction> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int state = Fragment.INITIALIZING;
    private boolean executing;

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
        this.parent = null;
    }

    FragmentManager(Fragment parent) {
        this.activity = null;
        this.parent = parent;
    }

    FragmentActivity getHost() {
        return activity != null ? activity : parent.host;
    }

    /** The container view for a fragment: in the activity, or in the parent fragment's view. */
    ViewGroup findContainer(int containerId) {
        View found;
        if (activity != null) {
            found = activity.findViewById(containerId);
        } else {
            View parentView = parent.getView();
            found = parentView == null ? null : parentView.findViewById(containerId);
        }
        return found instanceof ViewGroup ? (ViewGroup) found : null;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentById(int id) {
        for (int i = added.size() - 1; i >= 0; i--) {
            if (added.get(i).containerId == id) {
                return added.get(i);
            }
        }
        return null;
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(added);
    }

    public int getBackStackEntryCount() {
        return backStack.size();
    }

    /** Pops the last back stack transaction later on the main thread. */
    public void popBackStack() {
        handler.post(this::popBackStackImmediate);
    }

    public boolean popBackStackImmediate() {
        executePendingTransactions();
        if (backStack.isEmpty()) {
            return false;
        }
        FragmentTransaction transaction = backStack.remove(backStack.size() - 1);
        transaction.reverse();
        updateBackCallback();
        return true;
    }

    public boolean executePendingTransactions() {
        // A nested call returns false here; AndroidX throws IllegalStateException while
        // transactions are executing.
        if (executing) {
            return false;
        }
        boolean any = false;
        while (!pending.isEmpty()) {
            any = true;
            execute(pending.remove(0));
        }
        return any;
    }

    void enqueue(FragmentTransaction transaction) {
        pending.add(transaction);
        handler.post(this::executePendingTransactions);
    }

    void execute(FragmentTransaction transaction) {
        executing = true;
        try {
            transaction.run();
        } finally {
            executing = false;
        }
        if (transaction.addToBackStack) {
            backStack.add(transaction);
            updateBackCallback();
        }
    }

    void addFragment(Fragment fragment) {
        fragment.fragmentManager = this;
        fragment.added = true;
        // Adding twice is ignored here; AndroidX throws IllegalStateException for an already added
        // fragment.
        if (!added.contains(fragment)) {
            added.add(fragment);
        }
        fragment.moveToState(state);
    }

    /** Takes a fragment out; kept at CREATED (no view) when a back stack entry may bring it back. */
    void removeFragment(Fragment fragment, boolean keep) {
        added.remove(fragment);
        fragment.added = false;
        fragment.moveToState(keep ? Fragment.CREATED : Fragment.INITIALIZING);
    }

    /** Moves this manager, and so its fragments, to a state of the host. */
    void moveTo(int newState) {
        state = newState;
        for (Fragment fragment : new ArrayList<>(added)) {
            fragment.moveToState(state);
        }
        if (newState == Fragment.INITIALIZING) {
            for (FragmentTransaction transaction : backStack) {
                transaction.destroyKept();
            }
            backStack.clear();
        }
    }

    private void updateBackCallback() {
        if (activity != null) {
            activity.backCallback.setEnabled(!backStack.isEmpty());
        }
    }
}
