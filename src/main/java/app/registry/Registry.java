/*
 * Pairs the DataSource given at construction with an entries map that starts empty.
 */
package app.registry;

import android.content.Context;

import java.util.HashMap;

import com.bumptech.glide.load.DataSource;

public final class Registry {
    public final HashMap entries = new HashMap<>();
    public final DataSource source;

    public Registry(Context context, DataSource source) {
        this.source = source;
    }
}
