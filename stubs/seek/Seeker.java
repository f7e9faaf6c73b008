// Stands in for ExoPlayer's Subtitle: event times (getOffset), the cues at a time (getItems), the next event index and the event count.
package seek;

import java.util.List;

public interface Seeker {
    long getOffset(int index);

    List<Object> getItems(long timeUs);

    int findIndex(long timeUs);

    int getTrackCount();
}
