// Stand-in for AndroidX AppCompat's Toolbar: a plain bar; it never expands an action view here.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Toolbar extends FrameLayout {
    public e3_2 i0;

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void collapseActionView() {
    }
}
