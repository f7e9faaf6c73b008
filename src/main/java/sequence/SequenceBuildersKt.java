package sequence;

import androidx.lifecycle.x0_2;
import androidx.lifecycle.y0_2;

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

    /**
     * A null seed gives the shared empty sequence. Otherwise items are produced lazily from the
     * seed and nextFunction.
     */
    public static final Sequence generateSequence(Object seed, x0_2 nextFunction) {
        return seed == null ? EmptySequence.EMPTY : new TransformingSequence(new y0_2(5, seed), nextFunction);
    }
}
