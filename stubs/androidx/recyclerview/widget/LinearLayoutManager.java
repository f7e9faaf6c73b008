// Stands in for AndroidX LinearLayoutManager: a vertical list (the only orientation the app uses; RecyclerView stacks its items).
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    public final int orientation;

    public LinearLayoutManager(Context context) {
        this(VERTICAL);
    }

    /** The shrunk form the app calls, orientation only. */
    public LinearLayoutManager(int orientation) {
        // Stored only; lists stay vertical.
        this.orientation = orientation;
    }
}
