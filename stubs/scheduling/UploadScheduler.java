// Stands in for datatransport's upload step: the event store and the uploader it runs with.
package scheduling;

import eventstore.EventStore;

public final class UploadScheduler {
    public final EventStore eventStore;
    public final Uploader uploader;

    public UploadScheduler(EventStore eventStore, Uploader uploader) {
        this.eventStore = eventStore;
        this.uploader = uploader;
    }
}
