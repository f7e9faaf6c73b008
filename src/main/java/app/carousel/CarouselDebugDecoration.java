/*
 * Draws debug keyline marks over a carousel RecyclerView. onDraw paints one line for each entry in
 * keylines, with the stroke width taken from a dimension resource and a colour blended between
 * magenta and blue. It draws a vertical or a horizontal line depending on the carousel's
 * orientation. The RecyclerView's layout manager must be a CarouselLayoutManager, because every
 * draw casts it.
 */
package app.carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.seltalor.earspy.R;

import recycler.ItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class CarouselDebugDecoration extends ItemDecoration {
    public final Paint paint;
    /**
     * Starts as an empty unmodifiable list, so nothing is drawn until another list is assigned.
     */
    public List keylines = Collections.unmodifiableList(new ArrayList());

    public CarouselDebugDecoration() {
        Paint paint = new Paint();
        this.paint = paint;
        // Every onDraw call replaces this width with the keyline width resource.
        paint.setStrokeWidth(5.0f);
        paint.setColor(Color.MAGENTA);
    }

    @Override // recycler.ItemDecoration
    public final void onDraw(Canvas canvas, RecyclerView recyclerView) {
        Paint paint = this.paint;
        paint.setStrokeWidth(recyclerView.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width));
        Iterator it = this.keylines.iterator();
        while (it.hasNext()) {
            Keyline keyline = (Keyline) it.next();
            float fraction = 0.0f;
            // Blend from magenta towards blue; the fraction is fixed at 0 here.
            float alpha = (Color.alpha(Color.BLUE) * fraction) + (Color.alpha(Color.MAGENTA) * (1.0f - fraction));
            float red = (Color.red(Color.BLUE) * fraction) + (Color.red(Color.MAGENTA) * (1.0f - fraction));
            float green = (Color.green(Color.BLUE) * fraction) + (Color.green(Color.MAGENTA) * (1.0f - fraction));
            float blue = (fraction * Color.blue(Color.BLUE)) + ((1.0f - fraction) * Color.blue(Color.MAGENTA));
            // With fraction 0, each channel equals magenta's value: alpha 255, red 255, green 0,
            // blue 255.
            paint.setColor(Color.argb((int) alpha, (int) red, (int) green, (int) blue));
            // Horizontal carousel: draws a vertical line at x = 0 from the helper's start padding
            // down to the height, minus the bottom padding when orientation is not 0.
            if (((CarouselLayoutManager) recyclerView.getLayoutManager()).isHorizontal()) {
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) recyclerView.getLayoutManager();
                float top = carouselLayoutManager.orientationHelper.getStartPadding();
                CarouselOrientation carouselOrientation = ((CarouselLayoutManager) recyclerView.getLayoutManager()).orientationHelper;
                canvas.drawLine(0.0f, top, 0.0f, (carouselOrientation.orientation == 0 ? carouselOrientation.layoutManager.height : carouselOrientation.layoutManager.height - carouselOrientation.layoutManager.getPaddingBottom()), paint);
            } else {
                // Vertical carousel: draws a horizontal line at y = 0 from the helper's start
                // boundary to its end boundary.
                CarouselLayoutManager carouselLayoutManager2 = (CarouselLayoutManager) recyclerView.getLayoutManager();
                canvas.drawLine(carouselLayoutManager2.orientationHelper.getStartBoundary(), 0.0f, ((CarouselLayoutManager) recyclerView.getLayoutManager()).orientationHelper.getEndBoundary(), 0.0f, paint);
            }
        }
    }
}
