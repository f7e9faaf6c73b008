// Stands in for fragment's SpecialEffectsController.Operation: its final state, fragment (its mView), pending signals, cancel() and complete().
package androidx.fragment.app;

import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

public class SpecialEffectsController {
    public static class Operation {
        public static final class FragmentRef {
            public View mView;
        }

        public int finalState;
        public final FragmentRef fragment = new FragmentRef();
        public final Set specialEffectsSignals = new LinkedHashSet();
        public boolean cancelled;
        public boolean completed;

        public void cancel() {
            cancelled = true;
            specialEffectsSignals.clear();
            complete();
        }

        public void complete() {
            completed = true;
        }
    }
}
