/*
 * A LiveData whose values reach observers at most once. setValue raises the pending flag, and each
 * observer is wrapped in a MenuConsumer of kind 0 that delivers only while it can clear that flag.
 */
package app.billing;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleLiveEvent extends MutableLiveData {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override // androidx.lifecycle.MutableLiveData
    public final void observe(LifecycleOwner owner, Observer observer) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "owner");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(observer, "observer");
        if (hasActiveObservers()) {
            Log.w("SingleLiveEvent",
                    "Multiple observers registered but only one will be notified of changes.");
        }

        super.observe(owner, new MenuConsumer(this, 0, observer));
    }

    @Override // androidx.lifecycle.MutableLiveData
    public final void setValue(Object obj) {
        // The flag must be set before super.setValue, which notifies active observers at once.
        this.pending.set(true);
        super.setValue(obj);
    }
}
