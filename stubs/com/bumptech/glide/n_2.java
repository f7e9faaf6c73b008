// Stands in for Glide's RequestBuilder under its shrunk name (OnboardingActivity): r = apply, w = load, u = into.
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

public class n_2 extends RequestBuilder {

    public n_2(b_2 glide, p requestManager, Class<?> type, Context context) {
        super(glide, requestManager, type, context);
    }

    public n_2 r(Class<?> decodeType) {
        apply(decodeType);
        return this;
    }

    public n_2 w(int resourceId) {
        load(resourceId);
        return this;
    }

    public void u(ImageView view) {
        into(view);
    }
}
