// Stands in for a merged library helper: Play services' Tasks.forResult/Tasks.call and the
// transport backend's log helpers, under the name the code uses.
package com.bumptech.glide;

import android.util.Log;

import app.tasks.TaskHandle;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class d_2 {

    /** A task that is already complete with this result. */
    public static TaskHandle u(Object result) {
        TaskHandle task = new TaskHandle();
        task.setResult(result);
        return task;
    }

    /** Runs the callable on the executor; the task completes with its result or its exception. */
    public static TaskHandle g(Executor executor, Callable callable) {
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

    public static String A(String tag) {
        return "TRuntime." + tag;
    }

    public static void n(String tag, String format, Object arg) {
        Log.d(A(tag), String.format(format, arg));
    }

    public static void s(String tag, String message, Throwable error) {
        Log.e(A(tag), message, error);
    }
}
