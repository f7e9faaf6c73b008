// Stands in for androidx.concurrent's ResolvableFuture: a future its owner sets.
package androidx.concurrent.futures;

public final class ResolvableFuture extends AbstractResolvableFuture {
}
