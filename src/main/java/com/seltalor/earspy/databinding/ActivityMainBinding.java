package com.seltalor.earspy.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.seltalor.earspy.R;

/** The binding of activity_main: its root, which holds the nav_host fragment. */
public final class ActivityMainBinding {
    private final View root;

    private ActivityMainBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the root gets its layout params only once it is set as the
        // content view.
        return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }
}
