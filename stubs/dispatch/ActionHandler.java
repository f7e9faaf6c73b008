// Stands in for a no-argument callback (the fragment library's cancel action).
package dispatch;

public interface ActionHandler {
    void dispatchAction();
}
