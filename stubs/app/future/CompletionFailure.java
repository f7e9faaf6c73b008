// Stands in for androidx.concurrent's FutureGarbageCollectedException.
package app.future;

public final class CompletionFailure extends Throwable {
    public CompletionFailure(String message, int kind) {
        super(message);
    }
}
