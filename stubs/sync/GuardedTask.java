// Stands in for datatransport's SynchronizationGuard.CriticalSection: a step run under the store's guard.
package sync;

public interface GuardedTask {
    Object runDatabaseTask();
}
