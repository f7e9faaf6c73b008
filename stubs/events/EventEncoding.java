// Stands in for datatransport's Encoding: the name of an event payload's encoding.
package events;

public final class EventEncoding {
    public final String name;

    public EventEncoding(String name) {
        this.name = name;
    }
}
