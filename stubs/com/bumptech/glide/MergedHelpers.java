// Stands in for a merged library helper: the app context holder and small Kotlin/AndroidX
// helpers (listOf, bundleOf, getDrawable), under the name the code uses.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import java.util.Collections;
import java.util.List;

public class f_2 {
    /** The application context, set by App.onCreate. */
    public static Context f;

    public static List H(Object element) {
        return Collections.singletonList(element);
    }

    public static Drawable w(Context context, int id) {
        return context.getDrawable(id);
    }
}
