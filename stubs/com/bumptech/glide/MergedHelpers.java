// Stands in for a merged library helper: the app context holder and small Kotlin/AndroidX
// helpers (listOf, getDrawable).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import java.util.Collections;
import java.util.List;

public class MergedHelpers {
    /** The application context, set by App.onCreate. */
    public static Context appContext;

    public static List listOf(Object element) {
        return Collections.singletonList(element);
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
