// Stands in for Glide's entry point: Glide.with(fragment or activity) gives a RequestManager for that screen's context.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.manager.RequestManagerRetriever;

public class Glide {

    /** The request manager retriever of this context. */
    public static RequestManagerRetriever getRetriever(Context context) {
        return new RequestManagerRetriever();
    }

    public static RequestManager with(Fragment fragment) {
        // A new Glide per call here; Glide shares one singleton.
        return new RequestManager(new Glide(), fragment.requireContext());
    }

    public static RequestManager with(Activity activity) {
        return new RequestManager(new Glide(), activity);
    }

    public static RequestManager with(Context context) {
        return new RequestManager(new Glide(), context);
    }
}
