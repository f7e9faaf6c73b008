package com.bumptech.glide;

import android.view.View;

/**
 * The app's view binding of the onboarding and transmitter screens (one merged class): holds
 * the root and nine views of one layout; kind tells which layout (2 onboarding, 3 transmitter).
 */
public final class MergedViewBinding {
    public final View root;
    public final View b;
    public final View c;
    public final View d;
    public final View e;
    public final View f;
    public final View g;
    public final View h;
    public final View i;
    public final View j;
    public final int kind;

    /**
     * All ten views and kind are stored as passed; nothing is checked or inflated here.
     */
    public MergedViewBinding(View root, View b, View c, View d, View e, View f, View g, View h, View i, View j, int kind) {
        this.root = root;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.kind = kind;
    }
}
