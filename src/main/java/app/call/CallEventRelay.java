package app.call;

/**
 * The signalling events of the transmitter's room session.
 */
public final class CallEventRelay {
    public final TransmitterCallSession session;

    public CallEventRelay(TransmitterCallSession session) {
        // Keeps the session whose events it relays.
        this.session = session;
    }
}
