// Stands in for ExoPlayer's Player.EventListener: a track change (seekToStart) and new playback parameters (seekTo).
package seek;

public interface SeekTarget {
    void seekToStart();

    void seekTo(SeekInfo info);
}
