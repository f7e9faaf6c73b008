/*
 * One iterator class serves two sequence kinds, chosen by mode: filtering over a
 * FilteringSequence, and take-while over a TransformingSequence whose transformer acts as the
 * condition. Both modes look one element ahead: computeNext() pulls from the source iterator,
 * keeps the element in nextItem and sets state to 1, or sets state to 0 when iteration is over.
 * next() hands the element out and resets state to -1, so the following call computes again;
 * remove() always throws.
 */
package sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class SequenceIterator implements Iterator, KMappedMarker {
    // 0: filters by the predicate, otherwise: yields items while the function returns true
    public final int mode;
    public final Sequence sequence;
    public final Iterator iterator;
    /**
     * -1 means nothing computed yet, 0 means finished, and 1 means nextItem holds the element to
     * return.
     */
    public int state = -1;
    public Object nextItem;

    public SequenceIterator(TransformingSequence transformingSequence) {
        this.mode = 1;
        this.sequence = transformingSequence;
        // The cast requires the take-while source to be a Sequence itself.
        this.iterator = ((Sequence) transformingSequence.source).iterator();
    }

    public SequenceIterator(FilteringSequence filteringSequence) {
        this.mode = 0;
        this.sequence = filteringSequence;
        this.iterator = filteringSequence.source.iterator();
    }

    /**
     * Mode 0 skips elements until one whose predicate result equals expected. The other mode stops
     * for good at the first element the transformer rejects, and that element is consumed.
     * Example: with source 1, 2, 5, 3 and the condition x < 4, take-while yields 1 and 2, sets
     * state 0 on reading 5, and never reads 3.
     */
    public final void computeNext() {
        boolean found = false;
        Iterator it = this.iterator;
        Sequence sequence = this.sequence;
        switch (this.mode) {
            case 0:
                while (it.hasNext()) {
                    Object next = it.next();
                    FilteringSequence filteringSequence = (FilteringSequence) sequence;
                    // The Boolean result is unboxed, so a predicate that returns null throws
                    // NullPointerException here.
                    if (((Boolean) filteringSequence.predicate.invoke(next)).booleanValue() == filteringSequence.expected) {
                        this.nextItem = next;
                        found = true;
                        break;
                    }
                }
                this.state = found ? 1 : 0;
                return;
            default:
                if (it.hasNext()) {
                    Object next2 = it.next();
                    if (((Boolean) ((TransformingSequence) sequence).transformer.invoke(next2)).booleanValue()) {
                        this.state = 1;
                        this.nextItem = next2;
                        return;
                    }
                }
                this.state = 0;
                return;
        }
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                if (this.state == -1) {
                    computeNext();
                }
                if (this.state != 1) {
                    return false;
                }
                return true;
            default:
                if (this.state == -1) {
                    computeNext();
                }
                if (this.state != 1) {
                    return false;
                }
                return true;
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        switch (this.mode) {
            case 0:
                if (this.state == -1) {
                    computeNext();
                }
                // computeNext() leaves state at 0 or 1, so this test and the == 0 test in the
                // other branch pick the same cases.
                if (this.state != 0) {
                    Object obj = this.nextItem;
                    // Clearing nextItem releases the reference to the element just handed out.
                    this.nextItem = null;
                    this.state = -1;
                    return obj;
                }
                throw new NoSuchElementException();
            default:
                if (this.state == -1) {
                    computeNext();
                }
                if (this.state == 0) {
                    throw new NoSuchElementException();
                }
                Object obj2 = this.nextItem;
                this.nextItem = null;
                this.state = -1;
                return obj2;
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
