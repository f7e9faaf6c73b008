// An R8-merged Runnable (kind, target) of the app: kind 27 loads the records list.
package androidx.activity;

import recordlist.RecordsViewModel;

public final class d_2 implements Runnable {
    public final int kind;
    public final Object target;

    public d_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                ((RecordsViewModel) target).load();
                break;
        }
    }
}
