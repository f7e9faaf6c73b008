// Stands in for Glide's RequestManagerRetriever (Glide.getRetriever): get(activity) gives a RequestManager for that activity.
package com.bumptech.glide.manager;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class RequestManagerRetriever {
    public RequestManager get(Activity activity) {
        // A new manager per call; Glide reuses one per activity.
        return new RequestManager(new Glide(), activity);
    }
}
