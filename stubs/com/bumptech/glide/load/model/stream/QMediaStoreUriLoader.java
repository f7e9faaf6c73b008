// Stands in for Glide's QMediaStoreUriLoader: a media-store Uri loaded through a file loader or a Uri loader.
package com.bumptech.glide.load.model.stream;

import android.content.Context;

import com.bumptech.glide.load.model.ModelLoader;

public final class QMediaStoreUriLoader implements ModelLoader {
    public final Context context;
    public final ModelLoader fileDelegate;
    public final ModelLoader uriDelegate;
    public final Class<?> dataClass;

    public QMediaStoreUriLoader(Context context, ModelLoader fileDelegate, ModelLoader uriDelegate, Class<?> dataClass) {
        this.context = context.getApplicationContext();
        this.fileDelegate = fileDelegate;
        this.uriDelegate = uriDelegate;
        this.dataClass = dataClass;
    }
}
