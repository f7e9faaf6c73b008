// Stand-in for an R8-merged utility of AndroidX Core (ContextCompat, ActivityCompat), fragment's
// SpecialEffectsController.Operation.State.from and the app's log line: permission check and request,
// receiver registration, debug log, a view's visibility state.
package compat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Process;
import android.util.Log;
import android.view.View;

public final class MergedCompatHelper {
    private MergedCompatHelper() {
    }

    /** A view's state as the fragment effects see it: 1 visible, 2 gone, 3 invisible (or clear). */
    public static int visibilityState(View view) {
        if (view.getAlpha() == 0f && view.getVisibility() == View.VISIBLE) {
            return 3;
        }
        switch (view.getVisibility()) {
            case View.VISIBLE:
                return 1;
            case View.INVISIBLE:
                return 3;
            default:
                return 2;
        }
    }

    /** ContextCompat.checkSelfPermission. */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /** A debug log line. */
    public static void logDebug(String message) {
        Log.d("EarSpy", message);
    }

    /** ContextCompat.registerReceiver with the exported flag (API 33 and up). */
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return context.registerReceiver(receiver, filter, null, null, flags);
    }

    /** ActivityCompat.requestPermissions. */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
