package app.call;

/**
 * The signalling events of the transmitter's room session.
 */
public final class CallEventRelay {
    public final CallSession2 session;

    public CallEventRelay(CallSession2 session) {
        this.session = session;
    }
}
