/*
 * Draws a horizontal level meter of fifteen rounded bars on one row: a wide central bar with seven
 * narrow bars on each side, mirrored about the view's centre. setProgress stores a level and
 * schedules a redraw. onDraw then fills every bar whose threshold the level passes and only
 * outlines the rest. Thresholds rise from the centre outward, so a higher level lights more of the
 * row. All spacing fields start as dp values and are turned into pixels once in the constructor,
 * and both onDraw and onMeasure read those pixel values.
 */
package com.seltalor.earspy.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.seltalor.earspy.App;
import com.seltalor.earspy.R;

public class CustomProgressBarNoise extends View {

    /**
     * Half of every bar's height; each bar spans centerY minus to plus this, so bars are 8 dp tall
     * before stroke.
     */
    public int barHalfHeight = 4;

    /**
     * Half the central bar's width; it spans centerX ± this, i.e. 36 dp, while each side bar spans
     * only its own centre ± gap, 8 dp.
     */
    public int centerOffset = 18;

    /**
     * Half-width of each side bar, also added into every step because each step starts from the
     * previous bar's outer edge. At density 1 with these defaults the left bars span cx-40..cx-32
     * and cx-68..cx-60, then every 14 px outward down to cx-138..cx-130, where cx is the
     * horizontal centre.
     */
    public int gap = 4;
    public int segmentSpacing = 10;
    public int sideOffset = 18;
    public int stepWidth = 24;
    public int cornerRadius = 4;
    public int strokeWidth = 2;

    /**
     * Level set by setProgress; no range is enforced, so any value at or below 0 leaves all bars
     * outlined and 0.85 or more fills them all.
     */
    public float progress = 0;

    /**
     * Kept after the constructor because onMeasure scales its fixed 34 dp and 20 dp terms with it.
     */
    public float density;
    /**
     * Shared by every bar; onDraw sets its style before each bar group, so each bar is drawn with
     * whichever style was set last.
     */
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Reset on every draw and held as fields so drawing allocates nothing. Index 0 is the central
     * bar, 1 to 7 the left bars from inner to outer, and 8 to 14 the matching right bars.
     */
    public RectF barRect0 = new RectF();
    public RectF barRect1 = new RectF();
    public RectF barRect2 = new RectF();
    public RectF barRect3 = new RectF();
    public RectF barRect4 = new RectF();
    public RectF barRect5 = new RectF();
    public RectF barRect6 = new RectF();
    public RectF barRect7 = new RectF();
    public RectF barRect8 = new RectF();
    public RectF barRect9 = new RectF();
    public RectF barRect10 = new RectF();
    public RectF barRect11 = new RectF();
    public RectF barRect12 = new RectF();
    public RectF barRect13 = new RectF();
    public RectF barRect14 = new RectF();

    /**
     * postInvalidate may be called off the UI thread; the redraw happens later on the UI thread
     * and reads the stored value.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        postInvalidate();
    }

    public CustomProgressBarNoise(Context context, AttributeSet attrs) {
        super(context, attrs);

        density = getResources().getDisplayMetrics().density;

        // Casting truncates: at density 2.625, gap 4 becomes 10 rather than 10.5 and centerOffset
        // 18 becomes 47. From here on these fields hold pixels, not dp.
        centerOffset = (int) (centerOffset * density);
        barHalfHeight = (int) (barHalfHeight * density);
        gap = (int) (gap * density);
        segmentSpacing = (int) (segmentSpacing * density);
        sideOffset = (int) (sideOffset * density);
        stepWidth = (int) (stepWidth * density);
        cornerRadius = (int) (cornerRadius * density);
        strokeWidth = (int) (strokeWidth * density);

        // The stroke is centred on each rectangle's edge, so both outlined and filled bars reach
        // half a stroke beyond their rectangles.
        paint.setStrokeWidth(strokeWidth);
        // The colour is read through App.instance's resources, not this view's context.
        paint.setColor(ResourcesCompat.getColor(App.instance.getResources(), R.color.colorAccent, null));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Uses the measured size, not a padding-adjusted one, so the row is centred on the whole
        // view.
        int centerX = getMeasuredWidth() / 2;
        int centerY = getMeasuredHeight() / 2;

        int lChartX = centerX - centerOffset;
        int rChartX = centerX + centerOffset;

        // Left bars step outward: each bar's centre sits a set distance left of the previous bar's
        // left edge, with sideOffset used from the central bar, stepWidth for the second bar and
        // segmentSpacing for the rest.
        int btr1lChartX = lChartX - sideOffset - gap;
        int btr1lChartX2 = lChartX - sideOffset + gap;
        int btr2lChartX = btr1lChartX - stepWidth - gap;
        int btr2lChartX2 = btr1lChartX - stepWidth + gap;
        int btr3lChartX = btr2lChartX - segmentSpacing - gap;
        int btr3lChartX2 = btr2lChartX - segmentSpacing + gap;
        int btr4lChartX = btr3lChartX - segmentSpacing - gap;
        int btr4lChartX2 = btr3lChartX - segmentSpacing + gap;
        int btr5lChartX = btr4lChartX - segmentSpacing - gap;
        int btr5lChartX2 = btr4lChartX - segmentSpacing + gap;
        int btr6lChartX = btr5lChartX - segmentSpacing - gap;
        int btr6lChartX2 = btr5lChartX - segmentSpacing + gap;
        int btr7lChartX = btr6lChartX - segmentSpacing - gap;
        int btr7lChartX2 = btr6lChartX - segmentSpacing + gap;

        // Mirrors the left side, measuring from each previous bar's right edge (the ...X2 value).
        int btr1rChartX = rChartX + sideOffset - gap;
        int btr1rChartX2 = rChartX + sideOffset + gap;
        int btr2rChartX = btr1rChartX2 + stepWidth - gap;
        int btr2rChartX2 = btr1rChartX2 + stepWidth + gap;
        int btr3rChartX = btr2rChartX2 + segmentSpacing - gap;
        int btr3rChartX2 = btr2rChartX2 + segmentSpacing + gap;
        int btr4rChartX = btr3rChartX2 + segmentSpacing - gap;
        int btr4rChartX2 = btr3rChartX2 + segmentSpacing + gap;
        int btr5rChartX = btr4rChartX2 + segmentSpacing - gap;
        int btr5rChartX2 = btr4rChartX2 + segmentSpacing + gap;
        int btr6rChartX = btr5rChartX2 + segmentSpacing - gap;
        int btr6rChartX2 = btr5rChartX2 + segmentSpacing + gap;
        int btr7rChartX = btr6rChartX2 + segmentSpacing - gap;
        int btr7rChartX2 = btr6rChartX2 + segmentSpacing + gap;

        // Each pair shares one threshold. At progress 0.5 the central bar and the three inner
        // pairs are filled (0.5 > 0.45), while the fourth pair (needs > 0.5) and everything beyond
        // stay outlined.
        if (progress > 0) { //central bar
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        } else {
            paint.setStyle(Paint.Style.STROKE);
        }
        barRect0.set(lChartX, centerY - barHalfHeight, rChartX, centerY + barHalfHeight);
        canvas.drawRoundRect(barRect0, cornerRadius, cornerRadius, paint);
        if (progress > 0.3) { // middle left inner bar
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        } else {
            paint.setStyle(Paint.Style.STROKE);
        }
        barRect1.set(btr1lChartX, centerY - barHalfHeight, btr1lChartX2, centerY + barHalfHeight);
        canvas.drawRoundRect(barRect1, cornerRadius, cornerRadius, paint);
        barRect8.set(btr1rChartX, centerY - barHalfHeight, btr1rChartX2, centerY + barHalfHeight); // middle right inner bar
        canvas.drawRoundRect(barRect8, cornerRadius, cornerRadius, paint);
        if (progress > 0.35) { // middle left outer bar
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        } else {
            paint.setStyle(Paint.Style.STROKE);
        }
        barRect2.set(btr2lChartX, centerY - barHalfHeight, btr2lChartX2, centerY + barHalfHeight);
        canvas.drawRoundRect(barRect2, cornerRadius, cornerRadius, paint);
        barRect9.set(btr2rChartX, centerY - barHalfHeight, btr2rChartX2, centerY + barHalfHeight); // middle right outer bar
        canvas.drawRoundRect(barRect9, cornerRadius, cornerRadius, paint);
        if (progress > 0.45) { // left left inner bar
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        } else {
            paint.setStyle(Paint.Style.STROKE);
        }
        barRect3.set(btr3lChartX, centerY - barHalfHeight, btr3lChartX2, centerY + barHalfHeight);
        canvas.drawRoundRect(barRect3, cornerRadius, cornerRadius, paint);
        barRect10.set(btr3rChartX, centerY - barHalfHeight, btr3rChartX2, centerY + barHalfHeight); // right right inner bar
        canvas.drawRoundRect(barRect10, cornerRadius, cornerRadius, paint);
        if (progress > 0.5) { // left left outer bar
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        } else {
            paint.setStyle(Paint.Style.STROKE);
        }
        barRect4.set(btr4lChartX, centerY - barHalfHeight, btr4lChartX2, centerY + barHalfHeight);
        canvas.drawRoundRect(barRect4, cornerRadius, cornerRadius, paint);
        barRect11.set(btr4rChartX, centerY - barHalfHeight, btr4rChartX2, centerY + barHalfHeight); // right right outer bar
        canvas.drawRoundRect(barRect11, cornerRadius, cornerRadius, paint);
        if (progress > 0.6) { // third to farthest left bar
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        } else {
            paint.setStyle(Paint.Style.STROKE);
        }
        barRect5.set(btr5lChartX, centerY - barHalfHeight, btr5lChartX2, centerY + barHalfHeight);
        canvas.drawRoundRect(barRect5, cornerRadius, cornerRadius, paint);
        barRect12.set(btr5rChartX, centerY - barHalfHeight, btr5rChartX2, centerY + barHalfHeight); // third to farthest right bar
        canvas.drawRoundRect(barRect12, cornerRadius, cornerRadius, paint);
        if (progress > 0.7) { // second to farest left bar
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        } else {
            paint.setStyle(Paint.Style.STROKE);
        }
        barRect6.set(btr6lChartX, centerY - barHalfHeight, btr6lChartX2, centerY + barHalfHeight);
        canvas.drawRoundRect(barRect6, cornerRadius, cornerRadius, paint);
        barRect13.set(btr6rChartX, centerY - barHalfHeight, btr6rChartX2, centerY + barHalfHeight); // second to farest right bar
        canvas.drawRoundRect(barRect13, cornerRadius, cornerRadius, paint);
        // Only this threshold is inclusive, so progress of exactly 0.85 fills the outermost pair.
        if (progress >= 0.85) { // last left most bar
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        } else {
            paint.setStyle(Paint.Style.STROKE);
        }
        barRect7.set(btr7lChartX, centerY - barHalfHeight, btr7lChartX2, centerY + barHalfHeight);
        canvas.drawRoundRect(barRect7, cornerRadius, cornerRadius, paint);
        barRect14.set(btr7rChartX, centerY - barHalfHeight, btr7rChartX2, centerY + barHalfHeight); //last right most bar
        canvas.drawRoundRect(barRect14, cornerRadius, cornerRadius, paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddings = getPaddingLeft() + getPaddingRight();

        // Preferred width from the same spacings plus a fixed 34 dp. At density 1 the spacings
        // give 56 + 50 + 36 + 48 + 18 = 208, so the result is 242 px plus padding.
        int width = gap * 14 + (segmentSpacing * 5) + 2 * sideOffset + 2 * stepWidth + centerOffset + (int) (34 * density) + paddings;

        // A fixed 20 dp, leaving room for the 8 dp bars and their stroke.
        int height = (int) (20 * density);

        // resolveSize keeps each size under an AT_MOST limit and takes the parent's size under
        // EXACTLY.
        int measuredWidth = resolveSize(width, widthMeasureSpec);
        int measuredHeight = resolveSize(height, heightMeasureSpec);

        setMeasuredDimension(measuredWidth, measuredHeight);
    }
}
