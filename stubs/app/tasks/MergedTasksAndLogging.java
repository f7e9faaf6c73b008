// Stands in for a merged library helper: Play services' Tasks.forResult/Tasks.call and the
// transport runtime's Logging helpers (getTag, d, e), under a readable name.
package app.tasks;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class MergedTasksAndLogging {

    /** A task that is already complete with this result. */
    public static TaskHandle forResult(Object result) {
        TaskHandle task = new TaskHandle();
        task.setResult(result);
        return task;
    }

    /** Runs the callable on the executor; the task completes with its result or its exception. */
    public static TaskHandle call(Executor executor, Callable callable) {
        TaskHandle task = new TaskHandle();
        executor.execute(() -> {
            try {
                task.setResult(callable.call());
            } catch (Exception e) {
                task.setException(e);
            }
        });
        return task;
    }

    public static String getTag(String tag) {
        return "TRuntime." + tag;
    }

    public static void logDebug(String tag, String format, Object arg) {
        // Logs always; the transport runtime's Logging.d first checks Log.isLoggable.
        Log.d(getTag(tag), String.format(format, arg));
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(getTag(tag), message, error);
    }
}
