/*
 * Holds the state behind a CompleterFuture, and while pending describes itself by its holder's
 * tag, e.g. a tag of 7 gives tag=[7], or says the holder was garbage collected and the future will
 * fail soon.
 */
package app.future;

import androidx.concurrent.futures.AbstractResolvableFuture;

public final class PendingDescription extends AbstractResolvableFuture {
    public final CompleterFuture completer;

    public PendingDescription(CompleterFuture completerFuture) {
        this.completer = completerFuture;
    }

    @Override
    public final String pendingToString() {
        CompletionHolder completionHolder = (CompletionHolder) this.completer.completerRef.get();
        if (completionHolder == null) {
            return "Completer object has been garbage collected, future will fail soon";
        }
        StringBuilder sb = new StringBuilder("tag=[");
        sb.append(completionHolder.tag);
        sb.append("]");
        return sb.toString();
    }
}
