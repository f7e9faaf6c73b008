// Stands in for Glide's entry point: Glide.with(fragment or activity) gives a RequestManager for that screen's context.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

public class Glide {

    public static RequestManager with(Fragment fragment) {
        return new RequestManager(new b_2(), fragment.requireContext());
    }

    public static RequestManager with(Activity activity) {
        return new RequestManager(new b_2(), activity);
    }

    public static RequestManager with(Context context) {
        return new RequestManager(new b_2(), context);
    }
}
