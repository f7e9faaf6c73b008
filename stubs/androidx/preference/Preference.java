// Stand-in for AndroidX Preference's Preference: a setting row; a click runs its onClick.
package androidx.preference;

import android.view.View;

public class Preference {

    protected void onClick() {
    }

    public void performClick(View view) {
        // No enabled check or click listener, unlike AndroidX.
        onClick();
    }
}
