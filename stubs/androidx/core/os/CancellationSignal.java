// Stands in for core's CancellationSignal as a fragment operation's pending signal.
package androidx.core.os;

public final class CancellationSignal {}
