// Stands in for Play in-app review's context wrapper.
package com.google.android.play.core.review;

import android.content.Context;

public final class ReviewContext {
    public final Context context;

    public ReviewContext(Context context) {
        this.context = context;
    }
}
