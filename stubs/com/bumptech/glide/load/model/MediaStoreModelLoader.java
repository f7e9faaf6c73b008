// Stands in for Glide's merged media-store model loader; variant picks the kind of media.
package com.bumptech.glide.load.model;

import android.content.Context;

public final class MediaStoreModelLoader implements ModelLoader {
    public final Context context;
    public final int variant;

    public MediaStoreModelLoader(Context context, int variant) {
        this.context = context;
        this.variant = variant;
    }
}
