package app.call;

import android.util.Log;

import app.callback.TaskDispatcher;

import com.seltalor.earspy.engine.apprtc.client.PeerClient;

import session.EventSource;

/**
 * A receiver's end of a room: joins it and connects its view model to the transmitter's stream
 * once the other end's description names it.
 */
public final class CallSession implements PeerClient.Listener {
    public static int debugCounter;
    public final Params connectionParams = new Params();
    public final MicViewModel viewModel;
    public final EventSource room;
    public final PeerClient peerClient;
    public final Runnable joined;

    /** What the signalling server said about this end. */
    public static final class Params {
        public boolean initiator;
    }

    public CallSession(MicViewModel viewModel, EventSource room, Runnable joined) {
        // Counts every session created in the process; never decreased.
        debugCounter++;
        this.viewModel = viewModel;
        this.room = room;
        this.joined = joined;
        this.peerClient = new PeerClient(room.roomId, -1, new TaskDispatcher(19, new SignalingEvents(this)), this);
    }

    @Override
    public void onJoined(boolean initiator) {
        // Recorded before joined is posted, so joined can read it.
        connectionParams.initiator = initiator;
        if (joined != null) {
            // Posted to the view model's main-thread handler, wherever the client calls back from.
            viewModel.handler.post(joined);
        }
    }

    @Override
    public void onRemoteStream(String host, int port) {
        // Called when the other end's description names host and port.
        viewModel.connectTo(host, port);
    }

    @Override
    public void onRoomError(Exception e) {
        Log.e("n", "Room " + room.roomId + ": " + e.getMessage());
        // postValue delivers on the main thread, so this can run on any thread.
        viewModel.statusLive.postValue(MicEvent.DISCONNECTED);
    }
}
