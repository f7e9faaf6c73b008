// Stands in for core's CancellationSignal as a fragment operation's pending signal.
package cancel;

public final class OperationSignal {}
