package app.compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.SpecialEffectsController;

import compat.MergedCompatHelper;

import androidx.core.os.CancellationSignal;
import com.bumptech.glide.load.model.stream.QMediaStoreUriLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Set;

/**
 * What key and receiver hold depends on the constructor used. Each method below casts them for one
 * constructor only, and with another one it throws ClassCastException.
 */
public abstract class ReceiverRegistration implements ModelLoaderFactory {
    public final Object key;
    public Object receiver;

    public ReceiverRegistration(SpecialEffectsController.Operation operation, CancellationSignal signal) {
        this.receiver = operation;
        this.key = signal;
    }

    public ReceiverRegistration(DelegateHost delegateHost) {
        this.key = delegateHost;
    }

    public ReceiverRegistration(Context context, Class<?> cls) {
        this.receiver = context;
        this.key = cls;
    }

    public abstract IntentFilter createFilter();

    public abstract int getFlags();

    public abstract void onReceive();

    public final void unregister() {
        // Receiver is cleared after any attempt, so the next register builds a new one.
        if (receiver != null) {
            try {
                ((DelegateHost) key).context.unregisterReceiver((BroadcastReceiver) receiver);
            } catch (IllegalArgumentException illegalArgumentException) {
                // Ignored: the receiver was not registered
            }

            this.receiver = null;
        }
    }

    public final void register() {
        IntentFilter filter;

        // Always unregisters first, so the same receiver is never registered twice.
        unregister();

        // A null or action-less filter leaves nothing registered.
        if ((filter = createFilter()) == null || filter.countActions() == 0) {
            return;
        }

        if (receiver == null) {
            receiver = new ConnectionReceiver(0, this);
        }

        ((DelegateHost) key).context.registerReceiver((BroadcastReceiver) receiver, filter);
    }

    public final void completeSignal() {
        final SpecialEffectsController.Operation operation = (SpecialEffectsController.Operation) receiver;
        final CancellationSignal signal = (CancellationSignal) key;
        Intrinsics.checkNotNullParameter(signal, "signal");
        final Set<CancellationSignal> set = operation.specialEffectsSignals;
        // Finishing runs only when this removal empties the set. A repeated call removes nothing
        // and does not run it again.
        if (set.remove(signal) && set.isEmpty()) {
            operation.complete();
        }
    }

    public final boolean isSameType() {
        final View view = ((SpecialEffectsController.Operation) receiver).fragment.mView;
        Intrinsics.checkNotNullExpressionValue(view, "operation.fragment.mView");
        final int a = MergedCompatHelper.visibilityState(view);
        final int i = ((SpecialEffectsController.Operation) receiver).finalState;

        // True on an exact match, or when neither value is 2.
        return a == i || (a != 2 && i != 2);
    }

    @Override // ModelLoaderFactory
    public final ModelLoader build(final MultiModelLoaderFactory registry) {
        final Class modelClass = (Class) this.key;
        return new QMediaStoreUriLoader(
                (Context) receiver,
                registry.build(File.class, modelClass),
                registry.build(Uri.class, modelClass),
                modelClass);
    }
}
