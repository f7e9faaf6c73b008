// Stands in for androidx.concurrent's AbstractResolvableFuture.Cancellation: the value of a
// cancelled future.
package app.future;

public final class CancelledState {
    public final boolean interrupted;

    public CancelledState(boolean interrupted) {
        this.interrupted = interrupted;
    }
}
