// Stands in for Glide's RequestBuilder: loads a raw or drawable resource into an ImageView, as an animated GifDrawable when asked for one.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public class RequestBuilder {
    private final Context context;
    private Class<?> type;
    private int resourceId;

    public RequestBuilder(Glide glide, RequestManager requestManager, Class<?> type, Context context) {
        this.type = type;
        this.context = context;
    }

    /** Applies options: here the decode type ({@link RequestManager#DECODE_TYPE_GIF} asks for a GifDrawable). */
    public RequestBuilder apply(Class<?> decodeType) {
        this.type = decodeType;
        return this;
    }

    public RequestBuilder load(int resourceId) {
        this.resourceId = resourceId;
        return this;
    }

    public void into(ImageView view) {
        // Decodes at once on the calling thread; Glide loads in the background.
        Drawable drawable = GifDrawable.decode(context.getResources(), resourceId);
        if (drawable == null) {
            return;
        }
        if (type != GifDrawable.class) {
            drawable = ((GifDrawable) drawable).getDrawable();
        }
        view.setImageDrawable(drawable);
        if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).start();
        }
    }
}
