/*
 * Static factories for sequences. One wraps an existing iterator in an IteratorWrapper inside a
 * OneShotSequence, and the other builds a sequence from a seed and a next-value function.
 */
package sequence;

import androidx.lifecycle.MergedFunction1;
import androidx.lifecycle.MergedFunction0;

import iterators.IteratorWrapper;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public abstract class SequenceBuildersKt {
    public static final Sequence asSequence(Iterator iterator) {
        Intrinsics.checkNotNullParameter(iterator, "<this>");
        Sequence sequence = new IteratorWrapper(1, iterator);
        // wrap only once
        return !(sequence instanceof OneShotSequence) ? new OneShotSequence(sequence) : sequence;
    }

    public static final Sequence generateSequence(Object seed, MergedFunction1 nextFunction) {
        // A null seed gives the shared empty sequence; otherwise a MergedFunction0 holds the seed,
        // and the mode-2 TransformingSequence iterates through GeneratorIterator.
        return seed == null ? EmptySequence.EMPTY : new TransformingSequence(new MergedFunction0(5, seed), nextFunction);
    }
}
