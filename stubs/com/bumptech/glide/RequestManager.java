// Stands in for Glide's RequestManager: starts load requests in one context.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import gif.GifDrawable;

public class RequestManager {
    /** The Glide instance and the context (the shrunk app reads them as {@code u} and {@code v}). */
    public final b_2 u;
    public final Context v;

    public RequestManager(b_2 glide, Context context) {
        this.u = glide;
        this.v = context;
    }

    public RequestBuilder asGif() {
        return new RequestBuilder(u, this, GifDrawable.class, v);
    }

    public RequestBuilder asDrawable() {
        return new RequestBuilder(u, this, Drawable.class, v);
    }

    public RequestBuilder load(int resourceId) {
        return asDrawable().load(resourceId);
    }
}
