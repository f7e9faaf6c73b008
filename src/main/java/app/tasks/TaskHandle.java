package app.tasks;

import com.google.android.gms.tasks.SuccessContinuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * A result that is ready now or later; the steps added with chain and then run on their executors
 * once it is complete.
 */
public final class TaskHandle {

    /** A step that gets the finished task, failed or not, and gives the next task. */
    public interface Continuation {
        TaskHandle then(TaskHandle task) throws Exception;
    }

    /**
     * Listeners added before completion wait here; finish runs each one once and clears the list.
     */
    private final List<Runnable> listeners = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized Object getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    /**
     * Completes the task once; a second setResult or setException throws IllegalStateException.
     */
    public void setResult(Object value) {
        finish(value, null);
    }

    public void setException(Exception error) {
        finish(null, error);
    }

    /** Runs the step after this task, whatever its outcome; the returned task follows the step's task. */
    public TaskHandle chain(Executor executor, Continuation step) {
        TaskHandle next = new TaskHandle();
        addListener(executor, () -> {
            try {
                // A step that throws, or returns null, fails next with that exception. Otherwise
                // next takes the returned task's outcome.
                next.follow(step.then(this));
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next;
    }

    /** Runs the step with this task's result when it succeeds; a failure passes on to the returned task. */
    public TaskHandle then(Executor executor, SuccessContinuation step) {
        return chain(executor, task -> {
            if (!task.isSuccessful()) {
                // A failure skips the step and fails the returned task with the same exception.
                throw task.getException();
            }
            Object stepResult = step.then(task.getResult());
            // A plain result is wrapped in a finished task; a returned TaskHandle is followed as
            // it is.
            return stepResult instanceof TaskHandle ? (TaskHandle) stepResult : MergedTasksAndLogging.forResult(stepResult);
        });
    }

    /** Tells the listener on the main thread once this task is complete. */
    public TaskHandle addOnCompleteListener(com.google.android.gms.tasks.OnCompleteListener listener) {
        android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        // Always posted to the main thread, even when the task is already complete, so the
        // listener never runs inside this call.
        addListener(main::post, () -> listener.onComplete(this));
        return this;
    }

    private void follow(TaskHandle task) {
        // Runs on whichever thread completes task, with no extra hop.
        task.addListener(Runnable::run, () -> finish(task.getResult(), task.getException()));
    }

    private void addListener(Executor executor, Runnable listener) {
        Runnable scheduled = () -> executor.execute(listener);
        synchronized (this) {
            // The check and the add happen under one lock, so a concurrent finish cannot miss this
            // listener.
            if (!complete) {
                listeners.add(scheduled);
                return;
            }
        }
        // Already complete: handed to the executor now, outside the lock.
        scheduled.run();
    }

    private void finish(Object value, Exception error) {
        List<Runnable> waiting;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = error;
            // A copy taken under the lock; listeners run after the lock is released, so they can
            // add listeners themselves.
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : waiting) {
            listener.run();
        }
    }
}
