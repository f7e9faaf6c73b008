package app.call;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.audio.RecorderCallback;
import app.callback.TaskDispatcher;

import com.seltalor.earspy.engine.apprtc.client.PeerClient;

import session.EventSource;

/**
 * The transmitter's end of a room: once its stream socket is open it joins the room with the
 * stream's address; joining makes the screen ready (the invite link can be shared).
 */
public final class TransmitterCallSession implements PeerClient.Listener {
    public final CallSession.Params clientConfig = new CallSession.Params();
    public final Context context;
    public final StateForwarder stateForwarder;
    public final EventSource room;
    public final RecorderCallback ready;
    public PeerClient rtcClient;

    public TransmitterCallSession(Context context, CallViewModel viewModel, EventSource room, RecorderCallback ready) {
        this.context = context.getApplicationContext();
        this.stateForwarder = new StateForwarder(viewModel);
        this.room = room;
        this.ready = ready;
    }

    /** Joins the room; blocks while the room is open, so it runs on a worker. */
    public void start(int mediaPort) {
        // Room events reach this session through a CallEventRelay.
        rtcClient = new PeerClient(room.roomId, mediaPort, new TaskDispatcher(0, new CallEventRelay(this)), this);
        // Blocks until the room closes; WifiMicrophone runs it on its io pool.
        rtcClient.connect();
    }

    @Override
    public void onJoined(boolean initiator) {
        // True when this side joined the room first.
        clientConfig.initiator = initiator;
        Log.i("c0", "Joined room " + room.roomId + (initiator ? " first" : ""));
        // Posted to the main looper, so ready runs on the main thread whatever thread reports the
        // join.
        new Handler(Looper.getMainLooper()).post(ready::onDone);
    }

    @Override
    public void onRemoteStream(String host, int port) {
        // Receivers connect to the transmitter, never the other way.
    }

    @Override
    public void onRoomError(Exception e) {
        Log.e("c0", "Room " + room.roomId + ": " + e.getMessage());
    }

    public void close() {
        // Null until start has run; close before that does nothing.
        if (rtcClient != null) {
            rtcClient.close();
        }
    }
}
