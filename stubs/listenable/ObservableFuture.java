// Stands in for Guava's ListenableFuture: a Future that runs listeners once it is done.
package listenable;

import java.util.concurrent.Future;

import java.util.concurrent.Executor;

public interface ObservableFuture extends Future {
    void addListener(Runnable listener, Executor executor);
}
