package com.seltalor.earspy.engine.apprtc.client;

import org.webrtc.SessionDescription;

/**
 * Runs on PeerClient's executor: kind 0 makes and sends the offer, any other kind the answer.
 * The description is this end's stream address as the room sees it.
 */
public final class CreateSdpTask implements Runnable {
    public final PeerClient client;
    public final int kind;

    public CreateSdpTask(PeerClient client, int kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Not connected yet: there is nowhere to send, so the task ends quietly.
        if (client.socket == null) {
            return;
        }
        SessionDescription.Type type = kind == 0 ? SessionDescription.Type.OFFER : SessionDescription.Type.ANSWER;
        String host = client.socket.getLocalAddress().getHostAddress();
        // Sent as host and port separated by one space, which onRemoteDescription splits on; a
        // receiver's port is -1.
        client.send(new SessionDescription(type, host + " " + client.mediaPort));
    }
}
