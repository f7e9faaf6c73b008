// Stands in for kotlin.sequences.GeneratorSequence's iterator: the seed, then the next function of each item, up to null.
package sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class GeneratorIterator implements Iterator, KMappedMarker {
    private final TransformingSequence sequence;
    private Object nextItem;
    // -2 before the seed, -1 next not computed, 0 done, 1 nextItem ready
    private int state = -2;

    public GeneratorIterator(TransformingSequence sequence) {
        this.sequence = sequence;
    }

    private void computeNext() {
        nextItem = state == -2 ? ((Function0) sequence.source).invoke() : sequence.transformer.invoke(nextItem);
        state = nextItem == null ? 0 : 1;
    }

    @Override
    public boolean hasNext() {
        if (state < 0) {
            computeNext();
        }
        return state == 1;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        state = -1;
        return nextItem;
    }
}
