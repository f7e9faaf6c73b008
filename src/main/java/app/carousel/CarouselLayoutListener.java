/*
 * Watches a view's layout bounds. When any of left, top, right or bottom differs from its previous
 * value, it posts a task for the carousel layout manager to the view's message queue, so the task
 * runs after the current layout pass. Both modes behave the same, and unchanged bounds do nothing.
 */
package app.carousel;

import android.view.View;

import androidx.activity.PostedTask;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutListener implements View.OnLayoutChangeListener {
    public final int mode;
    public final CarouselLayoutManager layoutManager;

    public CarouselLayoutListener(CarouselLayoutManager layoutManager, int mode) {
        this.mode = mode;
        this.layoutManager = layoutManager;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.mode) {
            case 0:
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    view.post(new PostedTask(12, this.layoutManager));
                    break;
                }
                break;
            default:
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    view.post(new PostedTask(12, this.layoutManager));
                    break;
                }
                break;
        }
    }
}
