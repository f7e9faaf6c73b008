/*
 * Implements Drawable.Callback by forwarding a drawable's invalidate and schedule requests to a
 * target, with the kind of target chosen by mode.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import app.graphics.DrawableHost;

/**
 * Adapter for drawables to delegate scheduled calls to given target.
 */
public final class DrawableCallbackAdapter implements Drawable.Callback {

	public Object target;
	public final int mode;

	/**
	 * This constructor sets mode 1. The default branches then cast the target to DrawableHost and
	 * call its own invalidateSelf, scheduleSelf and unscheduleSelf, dropping the drawable
	 * argument.
	 */
	public DrawableCallbackAdapter(DrawableHost host) {
		this.mode = 1;
		this.target = host;
	}

	@Override
	public void invalidateDrawable(Drawable who) {
		switch (mode) {
			case 0:
				// no-op
				break;
			default:
				((DrawableHost)target).invalidateSelf();
				break;
		}
	}

	@Override
	public void scheduleDrawable(Drawable who, Runnable what, long when) {
		switch (mode) {
			case 0:
				// In mode 0 the target is treated as a Drawable.Callback and receives the call
				// unchanged. The call is skipped when the target is null.
				final Drawable.Callback cb = (Drawable.Callback) target;
				if (cb != null)
					cb.scheduleDrawable(who, what, when);
				break;
			default:
				((DrawableHost)target).scheduleSelf(what, when);
				break;
		}
	}

	@Override
	public void unscheduleDrawable(Drawable who, Runnable what) {
		switch (mode) {
			case 0:
				final Drawable.Callback cb = (Drawable.Callback) target;
				if (cb != null)
					cb.unscheduleDrawable(who, what);
				break;
			default:
				((DrawableHost)target).unscheduleSelf(what);
				break;
		}
	}
}
