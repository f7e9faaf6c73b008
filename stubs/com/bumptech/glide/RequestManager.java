// Stands in for Glide's RequestManager: starts load requests in one context.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public class RequestManager {
    /** The decode option that asks for a GifDrawable. */
    public static final Class<?> DECODE_TYPE_GIF = GifDrawable.class;

    /** The Glide instance and the context. */
    public final Glide glide;
    public final Context context;

    public RequestManager(Glide glide, Context context) {
        this.glide = glide;
        this.context = context;
    }

    public RequestBuilder asGif() {
        return new RequestBuilder(glide, this, GifDrawable.class, context);
    }

    public RequestBuilder asDrawable() {
        return new RequestBuilder(glide, this, Drawable.class, context);
    }

    public RequestBuilder load(int resourceId) {
        return asDrawable().load(resourceId);
    }
}
