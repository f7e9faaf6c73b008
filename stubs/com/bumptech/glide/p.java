// Stands in for Glide's RequestManager under its shrunk name (OnboardingActivity); F is the GIF decode option.
package com.bumptech.glide;

import android.content.Context;

import gif.GifDrawable;

public class p extends RequestManager {
    public static final Class<?> F = GifDrawable.class;

    public p(b_2 glide, Context context) {
        super(glide, context);
    }
}
