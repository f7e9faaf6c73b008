package com.seltalor.earspy.engine.apprtc.client;

import android.util.Log;

import org.webrtc.SessionDescription;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import listeners.StateListener;

/**
 * One end of a Wi-Fi room. It joins the room on the signalling server named by the system
 * property "earspy.signalling" (host:port), the initiator offers, the other end answers, and each
 * description carries the address of the transmitter's stream (port -1 from a receiver).
 */
public final class PeerClient {
    /**
     * One thread, so answers run in submission order and never on the reading thread.
     */
    public static final Executor executor = Executors.newSingleThreadExecutor();
    public final String roomId;
    public final int mediaPort;
    public final StateListener events;
    public final Listener listener;
    public boolean initiator;
    public Socket socket;
    public PrintWriter out;

    /** What the room tells its owner. */
    public interface Listener {
        void onJoined(boolean initiator);

        void onRemoteStream(String host, int port);

        void onRoomError(Exception e);
    }

    public PeerClient(String roomId, int mediaPort, StateListener events, Listener listener) {
        this.roomId = roomId;
        this.mediaPort = mediaPort;
        this.events = events;
        this.listener = listener;
    }

    /** Joins the room and reads it until closed; blocks, so it runs on a worker thread. */
    public void connect() {
        try {
            String server = System.getProperty("earspy.signalling");
            // Fails before a socket exists; the catch still reports it because socket is null.
            if (server == null) {
                throw new IOException("No signalling server set");
            }
            // Split at the last colon; without one, substring throws and the room error is
            // reported.
            int colon = server.lastIndexOf(':');
            socket = new Socket();
            // Gives up after 5000 ms if the server cannot be reached.
            socket.connect(new InetSocketAddress(server.substring(0, colon), Integer.parseInt(server.substring(colon + 1))), 5000);
            // Autoflush is on, so each println reaches the server at once.
            out = new PrintWriter(socket.getOutputStream(), true, StandardCharsets.UTF_8);
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            out.println("JOIN " + roomId);
            String line = in.readLine();
            if (line == null || !line.startsWith("JOINED ")) {
                throw new IOException("Room not joined: " + line);
            }
            // A JOINED line ending in 1 makes this end the initiator.
            initiator = line.endsWith("1");
            listener.onJoined(initiator);
            if (initiator) {
                events.onOfferRequested(roomId, true);
            }
            // Blocks until the server closes the stream; lines other than MSG are ignored.
            while ((line = in.readLine()) != null) {
                if (line.startsWith("MSG ")) {
                    onRemoteDescription(line.substring(4).split(" "));
                }
            }
        } catch (IOException | RuntimeException e) {
            // A socket closed by close() ends the read with an expected exception, which is not
            // reported.
            if (socket == null || !socket.isClosed()) {
                Log.e("PeerClient", "Room " + roomId + " failed", e);
                listener.onRoomError(e);
            }
        }
    }

    /** parts: type, host, port. An offer is answered; an address with a port is the stream. */
    public void onRemoteDescription(String[] parts) {
        // Needs type, host and port; an unknown type or a short line throws, and connect then ends
        // the room.
        SessionDescription remote = new SessionDescription(SessionDescription.Type.valueOf(parts[0]), parts[1] + " " + parts[2]);
        Log.d("PeerClient", "Remote " + remote.type + ": " + remote.description);
        if (remote.type == SessionDescription.Type.OFFER) {
            executor.execute(new CreateSdpTask(this, 1));
        }
        int port = Integer.parseInt(parts[2]);
        // A receiver sends -1, so only a positive port is a stream to open.
        if (port > 0) {
            listener.onRemoteStream(parts[1], port);
        }
    }

    public void send(SessionDescription description) {
        // Before connect sets out, the description is dropped.
        if (out != null) {
            out.println("SEND " + description.type + " " + description.description);
        }
    }

    public void close() {
        try {
            if (socket != null) {
                // Closing unblocks readLine in connect, which then ends without reporting an
                // error.
                socket.close();
            }
        } catch (IOException ignored) {
            // already closed
        }
    }
}
