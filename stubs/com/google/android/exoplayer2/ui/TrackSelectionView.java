// Stands in for ExoPlayer's TrackSelectionView: its disable (u) and default (v) rows, the overrides (w) and whether tracks are disabled (z).
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.SparseArray;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

public class TrackSelectionView extends LinearLayout {
    public final CheckedTextView u;
    public final CheckedTextView v;
    public final SparseArray w = new SparseArray();
    public boolean z;

    public TrackSelectionView(Context context) {
        super(context);
        u = new CheckedTextView(context);
        v = new CheckedTextView(context);
        addView(u);
        addView(v);
    }
}
