// Stand-in for AndroidX Fragment's FragmentTransaction: add, replace and remove, run now or posted.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private static final int ADD = 1;
    private static final int REPLACE = 2;
    private static final int REMOVE = 3;

    private final FragmentManager manager;
    private final List<Op> ops = new ArrayList<>();
    boolean addToBackStack;
    private boolean committed;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return add(containerViewId, fragment, null);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        ops.add(new Op(ADD, containerViewId, fragment, tag));
        return this;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return add(0, fragment, tag);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return replace(containerViewId, fragment, null);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        ops.add(new Op(REPLACE, containerViewId, fragment, tag));
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        ops.add(new Op(REMOVE, fragment.containerId, fragment, fragment.tag));
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        // The name is dropped here; AndroidX keeps it on the back stack entry.
        addToBackStack = true;
        return this;
    }

    /** Runs on the main thread after the current message. */
    public int commit() {
        checkCommitted();
        manager.enqueue(this);
        // Gives the entry count even without addToBackStack; AndroidX returns a negative number
        // then, else the entry's id.
        return manager.getBackStackEntryCount();
    }

    public void commitNow() {
        checkCommitted();
        // Allowed with addToBackStack here; AndroidX throws IllegalStateException for that.
        manager.execute(this);
    }

    public void commitNowAllowingStateLoss() {
        commitNow();
    }

    private void checkCommitted() {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
    }

    void run() {
        for (Op op : ops) {
            if (op.kind == REMOVE) {
                manager.removeFragment(op.fragment, addToBackStack);
                continue;
            }
            if (op.kind == REPLACE) {
                for (Fragment old : new ArrayList<>(manager.added)) {
                    if (old.containerId == op.containerId && old != op.fragment) {
                        op.removed.add(old);
                        manager.removeFragment(old, addToBackStack);
                    }
                }
            }
            op.fragment.containerId = op.containerId;
            if (op.tag != null) {
                op.fragment.tag = op.tag;
            }
            manager.addFragment(op.fragment);
        }
    }

    /** Undoes this transaction when it is popped off the back stack. */
    void reverse() {
        for (int i = ops.size() - 1; i >= 0; i--) {
            Op op = ops.get(i);
            if (op.kind == REMOVE) {
                manager.addFragment(op.fragment);
                continue;
            }
            manager.removeFragment(op.fragment, false);
            for (Fragment old : op.removed) {
                manager.addFragment(old);
            }
        }
    }

    /** Destroys the fragments this entry kept for a pop that will not come. */
    void destroyKept() {
        for (Op op : ops) {
            List<Fragment> kept = new ArrayList<>(op.removed);
            if (op.kind == REMOVE) {
                kept.add(op.fragment);
            }
            for (Fragment fragment : kept) {
                if (!fragment.added) {
                    fragment.moveToState(Fragment.INITIALIZING);
                }
            }
        }
    }

    private static final class Op {
        final int kind;
        final int containerId;
        final Fragment fragment;
        final String tag;
        final List<Fragment> removed = new ArrayList<>();

        Op(int kind, int containerId, Fragment fragment, String tag) {
            this.kind = kind;
            this.containerId = containerId;
            this.fragment = fragment;
            this.tag = tag;
        }
    }
}
