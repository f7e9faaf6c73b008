package com.google.android.material.datepicker;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

/**
 * An R8-merged click listener (kind, target) of the app's screens: 4 and 5 leave the fragment, 7
 * cancels the dialog.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public IndexedClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            // target must be a Dialog here; for every other kind, including 4 and 5, it must be a
            // Fragment whose controller navigates up.
            case 7:
                ((Dialog) target).cancel();
                break;
            default:
                NavHostFragment.findNavController((Fragment) target).navigateUp();
                break;
        }
    }
}
