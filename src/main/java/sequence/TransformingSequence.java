/*
 * One sequence class covers three lazy operations over a source, chosen by mode: take-while, map,
 * and generation from a seed. source holds either the upstream Sequence or, in generator mode, the
 * seed function, while transformer holds the condition, mapping or next-value function. iterator()
 * returns a new iterator of the matching kind on each call.
 */
package sequence;

import androidx.lifecycle.MergedFunction1;
import androidx.lifecycle.MergedFunction0;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public final class TransformingSequence implements Sequence {
    // 0: take-while iterator, 1: mapping iterator, otherwise: generator iterator
    public final int mode;
    public final Object source;
    public final Function1 transformer;

    /**
     * Used by generateSequence: mode 2 pairs the seed function with the next-value function.
     */
    public TransformingSequence(MergedFunction0 seedFunction, MergedFunction1 nextFunction) {
        this.mode = 2;
        this.source = seedFunction;
        this.transformer = nextFunction;
    }

    /**
     * Every branch stores the same two fields; mode only changes which iterator iterator() builds.
     */
    public TransformingSequence(Sequence sequence, Function1 function, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.source = sequence;
                this.transformer = function;
                return;
            case 2:
            default:
                this.source = sequence;
                this.transformer = function;
                return;
        }
    }

    @Override // sequence.Sequence
    public final Iterator iterator() {
        switch (this.mode) {
            case 0:
                return new SequenceIterator(this);
            case 1:
                return new TransformingIterator(this);
            default:
                return new GeneratorIterator(this);
        }
    }
}
