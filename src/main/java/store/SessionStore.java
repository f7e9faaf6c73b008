package store;

import java.security.SecureRandom;

import session.EventSource;

/**
 * Keeps the current Wi-Fi room: a new one when this device starts a room, the one named by an
 * invite link when it joins.
 */
public final class SessionStore {
    private static EventSource current;

    private SessionStore() {
    }

    /** A new room with a random nine-digit id. */
    public static synchronized EventSource create() {
        // nextInt(900000000) gives 0 to 899999999, so ids run from 100000000 to 999999999: always
        // nine digits.
        current = new EventSource(String.valueOf(100000000 + new SecureRandom().nextInt(900000000)));
        return current;
    }

    public static synchronized EventSource join(String roomId) {
        // The id is taken as given, without any check.
        current = new EventSource(roomId);
        return current;
    }

    /** The current room; the first call makes one. */
    public static synchronized EventSource current() {
        return current != null ? current : create();
    }
}
