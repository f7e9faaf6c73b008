package listeners;

/**
 * Told by the signalling client once a room is joined; only the room's initiator is asked for the
 * offer.
 */
public interface StateListener {
    /**
     * roomId is the room just joined, and initiator tells whether this side creates the offer.
     */
    void onOfferRequested(String roomId, boolean initiator);
}
