// Stands in for ExoPlayer's PlaybackInfoUpdate: a new player state with what changed, for the listeners.
package player;

import java.util.List;

public final class PositionUpdate {
    public final PlaybackInfo playbackInfo;
    public final PlaybackInfo previousPlaybackInfo;
    public final List listeners;
    public final Object trackSelector;
    public final boolean positionDiscontinuity;
    public final int positionDiscontinuityReason;
    public final int timelineChangeReason;
    public final boolean seekProcessed;
    public final boolean playWhenReady;

    public PositionUpdate(PlaybackInfo playbackInfo, PlaybackInfo previousPlaybackInfo, List listeners, Object trackSelector, boolean positionDiscontinuity, int positionDiscontinuityReason, int timelineChangeReason, boolean seekProcessed, boolean playWhenReady) {
        this.playbackInfo = playbackInfo;
        this.previousPlaybackInfo = previousPlaybackInfo;
        this.listeners = listeners;
        this.trackSelector = trackSelector;
        this.positionDiscontinuity = positionDiscontinuity;
        this.positionDiscontinuityReason = positionDiscontinuityReason;
        this.timelineChangeReason = timelineChangeReason;
        this.seekProcessed = seekProcessed;
        this.playWhenReady = playWhenReady;
    }
}
