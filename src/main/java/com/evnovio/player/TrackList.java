/*
 * Holds an id, a list of tracks and a cursor into that list. The cursor is clamped, never wrapped:
 * next and previous move one step and stay put at either end. getModels returns the list it was
 * given, not a copy.
 */
package com.evnovio.player;

import java.util.List;

public class TrackList<T> {

    private int mId;
    private int mCurrent;
    private List<T> mTracks;

    public TrackList(int id, List<T> tracks, int current) {
        mTracks = tracks;
        mId = id;
        mCurrent = moveTo(current);
    }

    /**
     * Clamps an index into range; with 3 tracks, 5 becomes 2 and -1 becomes 0. For an empty list
     * the result is -1, so current() then throws IndexOutOfBoundsException.
     */
    private int moveTo(int current) {
        if (current < 0) {
            current = 0;
        } else if (current > mTracks.size() - 1) {
            current = mTracks.size() - 1;
        }
        return current;
    }

    public T current() {
        return mTracks.get(mCurrent);
    }

    public int getId() {
        return mId;
    }

    public List<T> getModels() {
        return mTracks;
    }

    public int getPosition() {
        return mCurrent;
    }

    public boolean isCurrentFirst() {
        return mCurrent == 0;
    }

    public boolean isCurrentLast() {
        return mCurrent == mTracks.size() - 1;
    }

    /**
     * At the last track the cursor stays put and the same track is returned again.
     */
    public T next() {
        mCurrent++;
        if (mCurrent > mTracks.size() - 1) {
            mCurrent = mTracks.size() - 1;
        }
        return mTracks.get(mCurrent);
    }

    /**
     * At the first track the cursor stays at 0 and the first track is returned again.
     */
    public T previous() {
        mCurrent--;
        if (mCurrent < 0) {
            mCurrent = 0;
        }
        return mTracks.get(mCurrent);
    }

    public void setCurrent(int current) {
        mCurrent = moveTo(current);
    }

    @Override
    public String toString() {
        return "TrackList{" +
                "mId=" + mId +
                ", mTracks=" + mTracks.size() +
                ", mCurrent=" + mCurrent +
                '}';
    }
}
