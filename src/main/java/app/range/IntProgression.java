/*
 * Describes an arithmetic sequence of ints from first by a non-zero step. The constructor trims
 * last so that it is reachable from first, and IntProgressionIterator walks the values.
 */
package app.range;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class IntProgression implements KMappedMarker, Iterable {

	public final int first;
	public final int last;
	public final int step;

	public IntProgression(final int start, final int end, final int step) {
		if (step == 0) throw new IllegalArgumentException("Step must be non-zero.");
		if (step == Integer.MIN_VALUE)
			throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
		if (step > 0) {
			this.first = start;
			if (start < end) {
				// move the end to the last value reachable from start by step
				int i = end % step;
				if (i < 0) i += step;
				int j = start % step;
				if (j < 0) j += step;
				final int n = ((i - j) % step);
				int m;
				if (n < 0) m = n + step; else m = n;
				// Example: start 0, end 10, step 3 gives i 1, j 0, m 1, so last is 9. When start
				// is not below end, last stays at end.
				this.last = end - m;
			} else {
				this.last = end;
			}
		} else {
			if (step >= 0) throw new IllegalArgumentException("Step is zero.");
			this.first = start;
			if (start > end) {
				// move the end to the last value reachable from start by step
				int j = start % (-step);
				if (j < 0) j += -step;
				int i = end % (-step);
				if (i < 0) i += -step;
				final int n = ((j - i) % (-step));
				int m;
				if (n < 0) m = n + (-step); else m = n;
				// Example: start 10, end 0, step -3 gives j 1, i 0, m 1, so last is 1 and the
				// values are 10, 7, 4, 1.
				this.last = end + m;
			} else {
				this.last = end;
			}
		}
		this.step = step;
	}

	public final Iterator iterator() {
		return new IntProgressionIterator(first, last, step);
	}
}
