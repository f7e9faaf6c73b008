// Stands in for ExoPlayer's DefaultTrackSelector: only its SelectionOverride.
package com.google.android.exoplayer2.trackselection;

public final class DefaultTrackSelector {
    public static final class SelectionOverride {}
}
