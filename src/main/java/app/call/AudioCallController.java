package app.call;

import store.SessionStore;

/**
 * The receiver in a room: joins the room on the signalling server and plays the stream that the
 * transmitter's description names.
 */
public final class AudioCallController extends MicViewModel {
    public CallSession session;

    @Override
    public void connect(String room) {
        // Plain connect has no callback to run once joined.
        join(room, null);
    }

    /** Opens the room for a transmitter to join; joined runs on the main thread once it is open. */
    public void invite(String roomId, Runnable joined) {
        join(roomId, joined);
    }

    public void join(String roomId, Runnable joined) {
        // Joining the same room again reuses the session, and joined is still posted so callers
        // can rely on it.
        if (session != null && session.room.roomId.equals(roomId)) {
            if (joined != null) {
                handler.post(joined);
            }
            return;
        }
        if (session != null) {
            // The previous room's connection is closed before a new one opens.
            session.peerClient.close();
        }
        session = new CallSession(this, SessionStore.join(roomId), joined);
        // Connecting runs on the io executor, off the main thread.
        io.execute(session.peerClient::connect);
    }

    @Override
    public void release() {
        // Nulled so a later join starts a fresh session.
        if (session != null) {
            session.peerClient.close();
            session = null;
        }
        super.release();
    }
}
