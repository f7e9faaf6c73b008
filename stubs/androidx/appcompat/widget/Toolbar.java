// Stand-in for AndroidX AppCompat's Toolbar: a plain bar; it never expands an action view here.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Toolbar extends FrameLayout {
    public ExpandedActionViewMenuPresenter mExpandedMenuPresenter;

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing in this stub; appcompat's collapses the expanded action view, if any.
     */
    public void collapseActionView() {
    }

    // Stands in for appcompat's Toolbar.ExpandedActionViewMenuPresenter: the menu item whose action view is expanded.
    public static class ExpandedActionViewMenuPresenter {
        public androidx.appcompat.view.menu.MenuItemImpl mCurrentExpandedItem;
    }
}
