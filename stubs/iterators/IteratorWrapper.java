// Stands in for kotlin's Iterator.asSequence() lambda sequence: hands out the iterator it wraps.
package iterators;

import java.util.Iterator;

public final class IteratorWrapper implements sequence.Sequence {
    public final int kind;
    public final Iterator iterator;

    public IteratorWrapper(int kind, Iterator iterator) {
        this.kind = kind;
        this.iterator = iterator;
    }

    @Override
    public Iterator iterator() {
        return iterator;
    }
}
