// Stands in for ExoPlayer's PlaybackParameters as the player's handler hands them to its listeners.
package seek;

public final class SeekInfo {
    public final float speed;
    public final float pitch;

    public SeekInfo(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
