// Stands in for the event store's Function (a database or cursor to a result) under the name TaskDispatcher uses.
package eventstore;

public interface RowFunction extends EventStore.Function {}
