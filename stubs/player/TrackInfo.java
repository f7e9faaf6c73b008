// Stands in for ExoPlayer's track selection state; two are equal when they hold equal groups and selections.
package player;

import java.util.Objects;

public final class TrackInfo {
    public final Object trackGroups;
    public final Object trackSelections;

    public TrackInfo(Object trackGroups, Object trackSelections) {
        this.trackGroups = trackGroups;
        this.trackSelections = trackSelections;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TrackInfo && Objects.equals(trackGroups, ((TrackInfo) other).trackGroups)
                && Objects.equals(trackSelections, ((TrackInfo) other).trackSelections);
    }

    @Override
    public int hashCode() {
        return Objects.hash(trackGroups, trackSelections);
    }
}
