/*
 * Holds the player's current state code and track progress as changeable fields. Player's event
 * handler updates the code, and Player copies the object into PlayerState snapshots for its
 * listener and for getState. The codes match PlayerState's public constants value for value.
 */
package com.evnovio.player;

public class MutablePlayerState {
    static final int STATE_UNINITIALIZED = 0;
    static final int STATE_IDLE = 1;
    static final int STATE_PREPARED = 2;
    static final int STATE_PLAYING = 3;
    static final int STATE_PAUSED = 4;
    static final int STATE_RELEASED = 5;
    /**
     * Set by Player as soon as a control call is passed to the decoder. No control method accepts
     * it, so further requests are refused until the decoder reports a new state.
     */
    static final int STATE_TRANSITION = 6;
    static final int STATE_EOF = 7;

    private int mCurrentState = STATE_UNINITIALIZED;
    private long mTrackProgress;

    public int getCurrentState() {
        return mCurrentState;
    }

    public long getTrackProgress() {
        return mTrackProgress;
    }

    public boolean isPaused() {
        return mCurrentState == STATE_PAUSED;
    }

    public boolean isPlaying() {
        return mCurrentState == STATE_PLAYING;
    }

    public void setCurrentState(int mCurrentState) {
        this.mCurrentState = mCurrentState;
    }

    public void setTrackProgress(long mTrackProgress) {
        this.mTrackProgress = mTrackProgress;
    }
}
