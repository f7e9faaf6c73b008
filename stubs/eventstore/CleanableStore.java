// Stands in for datatransport's event store as the clean-up step sees it.
package eventstore;

public interface CleanableStore {}
