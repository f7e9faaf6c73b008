/*
 * Collects every element of a sequence into an ArrayList and passes it through
 * optimizeReadOnlyList; for an endless sequence this never returns.
 */
package sequence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SequencesKt extends SequenceBuildersKt {
    public static final List toList(Sequence sequence) {
        ArrayList arrayList = new ArrayList();
        Iterator it = sequence.iterator();
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return kotlin.collections.CollectionsKt.optimizeReadOnlyList(arrayList);
    }
}
