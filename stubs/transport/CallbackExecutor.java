// Stands in for java.util.concurrent.Executor under the name ListenableFuture.addListener's copy uses.
package transport;

public interface CallbackExecutor extends java.util.concurrent.Executor {}
