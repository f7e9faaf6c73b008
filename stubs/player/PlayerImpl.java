// Stands in for ExoPlayer's ExoPlayerImpl as its event handler sees it: the state it masks and its listeners.
package player;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import seek.SeekConfigurer;
import seek.SeekTarget;

public class PlayerImpl {
    public final List<SeekTarget> listeners = new CopyOnWriteArrayList<>();
    public Object trackSelector;
    public PlaybackInfo playbackInfo;
    public TrackInfo trackInfo;
    public PositionUpdate lastUpdate;
    public int pendingOperationAcks;
    public int maskingWindowIndex;
    public int maskingPeriodIndex;
    public long maskingWindowPositionMs;
    public boolean hasPendingPrepare;
    public boolean hasPendingSeek;
    public boolean playWhenReady;

    public void postPlaybackInfoUpdate(PositionUpdate update) {
        lastUpdate = update;
    }

    public void notifyListeners(SeekConfigurer invocation) {
        for (SeekTarget listener : listeners) {
            invocation.configure(listener);
        }
    }
}
