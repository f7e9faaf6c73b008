// Stands in for a step the event store runs in a transaction; the one kind used (0) changes nothing here.
package eventstore;

public final class StoreTask implements EventStore.Function {
    public final EventStore store;
    public final int kind;

    public StoreTask(EventStore store, int kind) {
        this.store = store;
        this.kind = kind;
    }

    @Override
    public Object apply(Object database) {
        return null;
    }
}
