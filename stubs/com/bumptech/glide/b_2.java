// Stands in for Glide's Glide under its shrunk name (OnboardingActivity): c(context).c(activity) is Glide.with(activity).
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

public class b_2 extends Glide {

    /** The request manager retriever (Glide.getRetriever). */
    public static Retriever c(Context context) {
        return new Retriever();
    }

    public static final class Retriever {
        public p c(Activity activity) {
            return new p(new b_2(), activity);
        }
    }
}
