// Stands in for java.lang.Runnable under the name ListenableFuture.addListener's copy uses.
package tasks;

public interface CompletionRunnable extends Runnable {}
