/*
 * A sequence that keeps the source elements for which the predicate's result equals expected.
 * SequenceIterator in mode 0 does the filtering lazily, one element at a time.
 */
package sequence;

import androidx.lifecycle.MergedFunction1;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public final class FilteringSequence implements Sequence {
    public final Sequence source;
    public final boolean expected;
    public final Function1 predicate;

    /**
     * The only constructor fixes expected to false, so an element passes when the default
     * predicate returns false for it.
     */
    public FilteringSequence(TransformingSequence transformingSequence) {
        MergedFunction1 defaultPredicate = MergedFunction1.IS_NULL;
        this.source = transformingSequence;
        this.expected = false;
        this.predicate = defaultPredicate;
    }

    @Override // sequence.Sequence
    public final Iterator iterator() {
        return new SequenceIterator(this);
    }
}
