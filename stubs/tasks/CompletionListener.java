// Stands in for Play Tasks' OnCompleteListener under the name TaskDispatcher uses.
package tasks;

public interface CompletionListener {
    void clearRaFlag(app.tasks.TaskHandle task);
}
