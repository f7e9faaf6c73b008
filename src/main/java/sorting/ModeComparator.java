package sorting;

import com.seltalor.earspy.engine.ndk.recorder.MicRecord;

import java.util.Comparator;

/** Comparator chosen by mode; mode 8 orders records newest first. */
public final class ModeComparator implements Comparator {
    public final int mode;

    public ModeComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(Object first, Object second) {
        // The arguments are swapped to reverse MicRecord's own order. mode is never read here.
        return ((MicRecord) second).compareTo((MicRecord) first);
    }
}
