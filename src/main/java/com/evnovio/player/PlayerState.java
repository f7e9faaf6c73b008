/*
 * Immutable snapshot of a MutablePlayerState, given to the listener and returned by getState. The
 * constructor copies the state code, the progress and the playing and paused flags, so later
 * changes to the mutable state do not show in it. The public constants repeat MutablePlayerState's
 * codes so callers can compare against them.
 */
package com.evnovio.player;

public class PlayerState {

    public static final int STATE_UNINITIALIZED = 0;
    public static final int STATE_IDLE = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_RELEASED = 5;
    public static final int STATE_TRANSITION = 6;
    public static final int STATE_EOF = 7;

    private boolean isPaused;
    private boolean isPlaying;
    private int mCurrentState;
    private long mTrackProgress;

    public PlayerState(MutablePlayerState playerState) {
        // Both flags are derived from the state code at copy time, so at most one of them is true.
        isPlaying = playerState.isPlaying();
        isPaused = playerState.isPaused();
        mTrackProgress = playerState.getTrackProgress();
        mCurrentState = playerState.getCurrentState();
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /**
     * Returns the same value as getCurrentState.
     */
    public int getIntState() {
        return mCurrentState;
    }

    public long getTrackProgress() {
        return mTrackProgress;
    }

    public boolean isPaused() {
        return isPaused;
    }

    public boolean isPlaying() {
        return isPlaying;
    }
}
