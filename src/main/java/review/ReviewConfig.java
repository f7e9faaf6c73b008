package review;

/** Which rating dialog the receiver screen shows: 1 the leave-a-review dialog, otherwise the stars. */
public final class ReviewConfig {
    /**
     * Left unset it is 0, so the star dialog shows.
     */
    public int variant;
}
