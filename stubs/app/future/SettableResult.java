// Stands in for androidx.concurrent's ResolvableFuture: a future its owner sets.
package app.future;

public final class SettableResult extends SenderRequest {
}
