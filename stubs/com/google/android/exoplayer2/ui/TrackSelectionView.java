// Stands in for ExoPlayer's TrackSelectionView: its disable and default rows, the overrides and whether tracks are disabled.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.SparseArray;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

public class TrackSelectionView extends LinearLayout {
    public final CheckedTextView disableView;
    public final CheckedTextView defaultView;
    public final SparseArray overrides = new SparseArray();
    public boolean isDisabled;

    public TrackSelectionView(Context context) {
        super(context);
        disableView = new CheckedTextView(context);
        defaultView = new CheckedTextView(context);
        addView(disableView);
        addView(defaultView);
    }
}
