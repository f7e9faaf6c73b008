/*
 * Exposes a future to consumers while keeping only a weak reference to the CompletionHolder that
 * completes it, so the holder can be garbage collected and its finalizer can fail the future.
 * Every future operation delegates to a PendingDescription that holds the state. cancel also
 * clears the holder's tag and completer link and resolves its result with null, so a later
 * finalize finds no completer to fail.
 */
package app.future;

import listenable.ObservableFuture;
import java.util.concurrent.Executor;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class CompleterFuture implements ObservableFuture {
    /**
     * Weak so that this future alone does not keep the holder alive; it reads null once the holder
     * is collected.
     */
    public final WeakReference completerRef;
    public final PendingDescription delegate = new PendingDescription(this);

    public CompleterFuture(CompletionHolder completionHolder) {
        this.completerRef = new WeakReference(completionHolder);
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        this.delegate.addListener(runnable, executor);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        CompletionHolder completionHolder = (CompletionHolder) this.completerRef.get();
        boolean cancelled = this.delegate.cancel(mayInterruptIfRunning);
        // Holder cleanup runs only when this call actually cancelled and the holder is still
        // reachable.
        if (cancelled && completionHolder != null) {
            completionHolder.tag = null;
            completionHolder.completer = null;
            completionHolder.result.set(null);
        }
        return cancelled;
    }

    @Override
    public final Object get() throws InterruptedException {
        return this.delegate.get();
    }

    @Override
    public final boolean isCancelled() {
        // Reads the delegate's stored value directly.
        return this.delegate.value instanceof CancelledState;
    }

    @Override
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        return this.delegate.get(timeout, unit);
    }
}
