package app.call;

/**
 * The signalling events of a receiver's room session.
 */
public final class SignalingEvents {
    public final CallSession session;

    public SignalingEvents(CallSession session) {
        // Keeps the session whose room these events belong to.
        this.session = session;
    }
}
