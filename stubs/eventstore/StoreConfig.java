// Stands in for datatransport's EventStoreConfig: how long an event is kept.
package eventstore;

public final class StoreConfig {
    public final long maxAgeMillis;

    public StoreConfig(long maxAgeMillis) {
        this.maxAgeMillis = maxAgeMillis;
    }
}
