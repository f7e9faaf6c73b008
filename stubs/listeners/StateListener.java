// Stands in for the signalling client's callback that asks for an SDP offer.
package listeners;

public interface StateListener {
    void onOfferRequested(String roomId, boolean initiator);
}
