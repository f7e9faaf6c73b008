package app.range;

/**
 * A range of values of type `Int`.
 */
public final class IntRange extends IntProgression {
	static {
		new IntRange(1, 0);
	}

	public IntRange(int start, int endInclusive) {
		super(start, endInclusive, 1);
	}

	/**
	 * Checks if the range contains the specified [value].
	 */
	public final boolean contains(int value) {
		return first <= value && value <= last;
	}

	/**
	 * Checks if this range is empty.
	 */
	public final boolean isEmpty() {
		return first > last;
	}

	/**
	 * All empty ranges are equal whatever their bounds, e.g. 5..1 equals 1..0, and hashCode gives
	 * every one of them -1 to match.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof IntRange) {
			if (isEmpty() && ((IntRange)obj).isEmpty()) return true;
			final IntRange r = (IntRange)obj;
			return first == r.first && last == r.last;
		}
		return false;
	}

	@Override
	public int hashCode() {
		return isEmpty() ? -1 : (31 * first + last);
	}

	@Override
	public String toString() {
		return first + ".." + last;
	}

}
