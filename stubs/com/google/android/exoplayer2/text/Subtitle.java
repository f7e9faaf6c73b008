// Stands in for ExoPlayer's Subtitle: event times (getEventTime), the cues at a time (getCues), the next event index and the event count.
package com.google.android.exoplayer2.text;

import java.util.List;

public interface Subtitle {
    long getEventTime(int index);

    List<Object> getCues(long timeUs);

    int getNextEventTimeIndex(long timeUs);

    int getEventTimeCount();
}
