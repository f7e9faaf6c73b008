package compat;

/**
 * A recording pipeline as TaskDispatcher's frame branch (kind 18) reads it: the recorder the
 * frames go to, the listener their level goes to, and what computes that level. kind tells which
 * form of the merged class this is.
 */
public final class ConnectionState {
    public final int kind;
    /**
     * The constructor sets only kind; recorder, listener and level source stay null until
     * assigned.
     */
    public Object recorder;
    public Object progressListener;
    public Object levelSource;

    public ConnectionState(int kind) {
        this.kind = kind;
    }
}
