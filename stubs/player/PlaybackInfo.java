// Stands in for ExoPlayer's PlaybackInfo: the player state its handler publishes.
package player;

public final class PlaybackInfo {
    public interface Timeline {
        boolean isEmpty();
    }

    public interface PeriodId {
        boolean isAd();
    }

    public final Timeline timeline;
    public final Object manifest;
    public final PeriodId periodId;
    public final long startPositionUs;
    public final long contentPositionUs;
    public final int playbackState;
    public final boolean isLoading;
    public final Object trackGroups;
    public final Object trackSelectorResult;
    public final PeriodId loadingPeriodId;
    public final long bufferedPositionUs;
    public final long totalBufferedDurationUs;
    public final long positionUs;

    public PlaybackInfo(Timeline timeline, Object manifest, PeriodId periodId, long startPositionUs, long contentPositionUs, int playbackState, boolean isLoading, Object trackGroups, Object trackSelectorResult, PeriodId loadingPeriodId, long bufferedPositionUs, long totalBufferedDurationUs, long positionUs) {
        this.timeline = timeline;
        this.manifest = manifest;
        this.periodId = periodId;
        this.startPositionUs = startPositionUs;
        this.contentPositionUs = contentPositionUs;
        this.playbackState = playbackState;
        this.isLoading = isLoading;
        this.trackGroups = trackGroups;
        this.trackSelectorResult = trackSelectorResult;
        this.loadingPeriodId = loadingPeriodId;
        this.bufferedPositionUs = bufferedPositionUs;
        this.totalBufferedDurationUs = totalBufferedDurationUs;
        this.positionUs = positionUs;
    }
}
