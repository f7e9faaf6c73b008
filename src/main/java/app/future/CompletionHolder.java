/*
 * Holds the completing side of a CompleterFuture: its tag, the future it completes, and a
 * ResolvableFuture result. When finalized, it fails a linked future that is not done, with a
 * message naming the tag, and resolves the result with null unless completed was set.
 */
package app.future;

import androidx.concurrent.futures.ResolvableFuture;

public final class CompletionHolder {
    public boolean completed;
    public CompleterFuture completer;
    public ResolvableFuture result = new ResolvableFuture();
    public Object tag;

    @Override
    public final void finalize() {
        CompleterFuture completerFuture = this.completer;
        if (completerFuture != null && !completerFuture.isDone()) {
            CompletionFailure failure = new CompletionFailure("The completer object was garbage collected - this future would otherwise never complete. The tag was: " + this.tag, 1);
            completerFuture.delegate.setFailure(failure);
        }
        if (!this.completed) {
            ResolvableFuture resolvableFuture = this.result;
            if (resolvableFuture != null) {
                resolvableFuture.set(null);
            }
        }
    }
}
