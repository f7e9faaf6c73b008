// Stand-in for the WebRTC media engine's session description: here it only names the address of the transmitter's stream.
package org.webrtc;

public final class SessionDescription {
    public enum Type { OFFER, ANSWER }

    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }
}
