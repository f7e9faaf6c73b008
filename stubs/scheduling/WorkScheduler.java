// Stands in for datatransport's work initializer: the event store it works on.
package scheduling;

import eventstore.EventStore;

public final class WorkScheduler {
    public final EventStore eventStore;

    public WorkScheduler(EventStore eventStore) {
        this.eventStore = eventStore;
    }
}
