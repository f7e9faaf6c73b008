/*
 * Walks a progression whose last value is already aligned to the step, returning first, then first
 * plus step, until it reaches last.
 */
package app.range;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

/** An iterator over a progression of values of type `Int`. */
public final class IntProgressionIterator extends IntIterator {
	public boolean pending;
	public final int step;
	public final int last;
	public int next;

	public IntProgressionIterator(int first, int last, int step) {
		this.step = step;
		this.last = last;
		// For an empty progression, next starts at last and pending is false, so the first nextInt
		// throws.
		this.pending = step > 0 ? first <= last : first >= last;
		this.next = pending ? first : last;
	}

	@Override
	public final int nextInt() {
		int value = next;
		// Example: first 1, last 7, step 3 yields 1, 4, 7, then a further call throws.
		if (value == last) {
			if (!pending) {
				throw new NoSuchElementException();
			}
			pending = false;
		} else {
			next += step;
		}
		return value;
	}

	@Override
	public final boolean hasNext() {
		return pending;
	}
}
