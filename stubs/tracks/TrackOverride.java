// Stands in for ExoPlayer's DefaultTrackSelector.SelectionOverride.
package tracks;

public final class TrackOverride {}
