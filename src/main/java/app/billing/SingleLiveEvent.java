package app.billing;

import android.util.Log;

import androidx.lifecycle.i0_2;
import androidx.lifecycle.j0_2;
import androidx.lifecycle.y_2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * LiveData that hands each value to its observer once. k sets the pending flag, and the
 * MenuConsumer wrapper consumes it.
 */
public final class SingleLiveEvent extends i0_2 {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override // androidx.lifecycle.i0_2
    public final void e(y_2 owner, j0_2 observer) {
        n4.m_2.i("owner", owner);
        n4.m_2.i("observer", observer);
        // Each observer gets its own wrapper, but the first one to run clears the shared flag and
        // the others skip.
        if (c > 0) {
            Log.w("SingleLiveEvent",
                    "Multiple observers registered but only one will be notified of changes.");
        }

        super.e(owner, new MenuConsumer(this, 0, observer));
    }

    @Override // androidx.lifecycle.i0_2
    public final void k(Object obj) {
        // Set the flag before dispatch so the wrapper finds it when notified.
        this.pending.set(true);
        super.k(obj);
    }
}
