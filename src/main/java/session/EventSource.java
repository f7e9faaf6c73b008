package session;

/**
 * A Wi-Fi room: its id travels in the invite link, and both ends join it on the signalling server.
 */
public final class EventSource {
    /**
     * Set once; another room means another EventSource.
     */
    public final String roomId;

    public EventSource(String roomId) {
        this.roomId = roomId;
    }

    @Override
    public String toString() {
        return "EventSource{roomId=" + roomId + "}";
    }
}
