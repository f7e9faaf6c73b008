// Stands in for Guava's ListenableFuture: a Future that runs listeners once it is done.
package listenable;

import java.util.concurrent.Future;

import tasks.CompletionRunnable;
import transport.CallbackExecutor;

public interface ObservableFuture extends Future {
    void addListener(CompletionRunnable listener, CallbackExecutor executor);
}
