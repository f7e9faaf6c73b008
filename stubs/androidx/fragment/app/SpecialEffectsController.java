// Stands in for fragment's SpecialEffectsController.Operation: its final state (a), fragment (c), pending signals (e), cancel (a()) and complete (b()).
package androidx.fragment.app;

import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

public class o1_2 {
    public static final class FragmentRef {
        public View Z;
    }

    public int a;
    public final FragmentRef c = new FragmentRef();
    public final Set e = new LinkedHashSet();
    public boolean cancelled;
    public boolean completed;

    public void a() {
        cancelled = true;
        e.clear();
        b();
    }

    public void b() {
        completed = true;
    }
}
