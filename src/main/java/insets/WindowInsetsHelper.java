package insets;

import android.view.Window;
import android.view.WindowInsetsController;

/**
 * API 30 helpers for the full-screen activities: hidden bars come back with a swipe, and the
 * layout reaches under the system bars.
 */
public final class WindowInsetsHelper {
    private WindowInsetsHelper() {
    }

    /**
     * Both methods use API 30 calls and fail on older releases.
     */
    public static void setBarsBehavior(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    public static void setLayoutFullscreen(Window window) {
        window.setDecorFitsSystemWindows(false);
    }
}
