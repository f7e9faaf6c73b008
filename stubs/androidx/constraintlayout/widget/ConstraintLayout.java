// Stands in for AndroidX ConstraintLayout: lays its children out as a FrameLayout does (layout_gravity and margins), no constraints; applies its Groups' visibility.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ConstraintLayout extends FrameLayout {

    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Group) {
                ((Group) getChildAt(i)).apply();
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
