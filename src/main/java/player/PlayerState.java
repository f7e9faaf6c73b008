package player;

/** What the records list's player is doing: nothing loaded, playing, or paused. */
public enum PlayerState {
    IDLE,
    RESUMED,
    /**
     * PAUSED keeps the record loaded, unlike IDLE.
     */
    PAUSED
}
