// Stands in for Play Tasks' SuccessContinuation under the name TaskDispatcher uses.
package tasks;

public interface ResultContinuation {
    app.tasks.TaskHandle computeResult(Object result);
}
