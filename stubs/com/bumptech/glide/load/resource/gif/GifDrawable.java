// Stands in for Glide's GifDrawable: the animated drawable the framework decodes from a GIF resource, started when loaded.
package com.bumptech.glide.load.resource.gif;

import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.content.res.Resources;

import java.io.IOException;

public class GifDrawable extends DrawableWrapper implements Animatable {

    /**
     * Wraps any decoded drawable; Glide's GifDrawable decodes frames with its own decoder.
     */
    public GifDrawable(Drawable frames) {
        super(frames);
    }

    /** Decodes the GIF (or any image) resource {@code id}; null when it cannot be decoded. */
    public static GifDrawable decode(Resources resources, int id) {
        try {
            return new GifDrawable(ImageDecoder.decodeDrawable(ImageDecoder.createSource(resources, id)));
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    @Override
    public void start() {
        if (getDrawable() instanceof Animatable) {
            ((Animatable) getDrawable()).start();
        }
    }

    @Override
    public void stop() {
        if (getDrawable() instanceof Animatable) {
            ((Animatable) getDrawable()).stop();
        }
    }

    @Override
    public boolean isRunning() {
        return getDrawable() instanceof Animatable && ((Animatable) getDrawable()).isRunning();
    }
}
