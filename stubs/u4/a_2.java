// Stand-in for AndroidX ViewBinding's ViewBindings under its obfuscated name: p = findChildViewById, handed on to viewbinding.ViewBindings.
package u4;

import android.view.View;

import viewbinding.ViewBindings;

public final class a_2 {
    private a_2() {
    }

    public static View p(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
