// Stands in for androidx.concurrent's AbstractResolvableFuture: a value (or failure, or
// cancellation) set once, with listeners run when it is.
package androidx.concurrent.futures;

import app.future.CancelledState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import java.util.concurrent.Executor;

public abstract class AbstractResolvableFuture {
    private static final Object NULL = new Object();

    /** Null while pending; then the value (NULL for null), a Failure, or a CancelledState. */
    public volatile Object value;
    private final List<Runnable> listeners = new ArrayList<>();

    private static final class Failure {
        final Throwable cause;

        Failure(Throwable cause) {
            this.cause = cause;
        }
    }

    public String pendingToString() {
        return null;
    }

    public final boolean isDone() {
        return value != null;
    }

    public final synchronized void addListener(Runnable listener, Executor executor) {
        Runnable run = () -> executor.execute(listener);
        if (value == null) {
            listeners.add(run);
        } else {
            run.run();
        }
    }

    public final boolean set(Object result) {
        return complete(result == null ? NULL : result);
    }

    public final boolean setFailure(Throwable failure) {
        return complete(new Failure(failure));
    }

    public final boolean cancel(boolean interrupt) {
        // The interrupt flag is only recorded; androidx's calls interruptTask when it is true.
        return complete(new CancelledState(interrupt));
    }

    private boolean complete(Object result) {
        List<Runnable> waiting;
        synchronized (this) {
            if (value != null) {
                return false;
            }
            value = result;
            notifyAll();
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : waiting) {
            listener.run();
        }
        return true;
    }

    public final synchronized Object get() throws InterruptedException {
        while (value == null) {
            wait();
        }
        return report();
    }

    public final synchronized Object get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (value == null) {
            long left = end - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return report();
    }

    private Object report() {
        if (value instanceof CancelledState) {
            throw new CancellationException("Task was cancelled.");
        }
        if (value instanceof Failure) {
            // androidx's get throws the ExecutionException itself; this stub wraps it in a
            // RuntimeException.
            throw new RuntimeException(new ExecutionException(((Failure) value).cause));
        }
        return value == NULL ? null : value;
    }

    @Override
    public String toString() {
        return super.toString() + (value == null ? "[status=PENDING, info=[" + pendingToString() + "]]" : "[status=DONE]");
    }
}
