package app.graphics;

import android.graphics.drawable.Drawable;

/**
 * A drawable that hosts other drawables: DrawableCallbackAdapter hands their invalidate and
 * schedule calls on to it.
 */
public abstract class DrawableHost extends Drawable {}
