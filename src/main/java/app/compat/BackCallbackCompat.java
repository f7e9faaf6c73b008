/*
 * Static helpers for the platform back-invocation API: they fetch an activity's dispatcher, wrap a
 * BackCallback and register it, and unregister a callback returned earlier.
 */
package app.compat;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackCallbackCompat
{
	public static OnBackInvokedDispatcher getBackDispatcher(Activity activity)
	{
		return activity.getOnBackInvokedDispatcher();
	}

	public static OnBackInvokedCallback wrapBackCallback(Object dispatcher, BackCallback callback)
	{
		Objects.requireNonNull(callback);
		BackCallbackWrapper onBackInvokedCallback = new BackCallbackWrapper(callback);
		// dispatcher must be an OnBackInvokedDispatcher or the cast throws ClassCastException; the
		// returned wrapper is what unregisterBackCallback later expects.
		androidx.activity.Api33Impl.registerOnBackInvokedCallback((OnBackInvokedDispatcher) dispatcher, onBackInvokedCallback);
		return onBackInvokedCallback;
	}

	public static void unregisterBackCallback(Object dispatcher, Object callback)
	{
		OnBackInvokedCallback onBackInvokedCallback = androidx.activity.Api33Impl.asOnBackInvokedCallback(callback);
		((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback(onBackInvokedCallback);
	}
}
