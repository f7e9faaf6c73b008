// Stands in for a shrunk AndroidX helper: the API 28 window cutout mode setter.
package androidx.emoji2.text;

import android.view.WindowManager;

public final class CutoutModeHelper {
    private CutoutModeHelper() {
    }

    /** Lets the window draw into the display cutout on the short edges. */
    public static void setShortEdgesCutoutMode(WindowManager.LayoutParams lp) {
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
