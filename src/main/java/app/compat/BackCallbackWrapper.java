package app.compat;

import android.window.OnBackInvokedCallback;

/**
 * The platform callback that BackCallbackCompat registers: a back gesture runs the wrapped
 * callback.
 */
public final class BackCallbackWrapper implements OnBackInvokedCallback {
    public final BackCallback callback;

    public BackCallbackWrapper(BackCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBackInvoked() {
        // Hands the platform's back event straight to the wrapped callback, on the thread that
        // delivers it.
        callback.onBackPressed();
    }
}
