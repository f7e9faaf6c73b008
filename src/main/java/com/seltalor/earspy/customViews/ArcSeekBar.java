package com.seltalor.earspy.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.gesture.ArcSeekBarChangeListener;

/**
 * The start screen's round control: a 270 degree arc whose filled part shows the progress. A drag
 * along the arc sets the progress and tells the listener. The scale alpha (0..1) makes the arc
 * fainter or stronger, as the sound level does.
 */
public class ArcSeekBar extends View {
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int max = 100;
    private int progress = 0;
    private float scaleAlpha = 0.2f;
    private ArcSeekBarChangeListener listener;

    public ArcSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp in pixels, e.g. 36 px at density 3; both arcs use it.
        float stroke = 12 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0xFFBDBDBD);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(0xFFE53935);
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int value) {
        // Clamped to 0..max, so a drag or a gain past either end stops at that end.
        progress = Math.max(0, Math.min(max, value));
        invalidate();
    }

    public void setScaleAlpha(float alpha) {
        // Clamped to 0..1, which keeps the track alpha in onDraw within 0..255.
        scaleAlpha = Math.max(0f, Math.min(1f, alpha));
        invalidate();
    }

    public void setOnChangeListener(ArcSeekBarChangeListener changeListener) {
        listener = changeListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by the stroke width so the thick arc is not clipped at the view's edges.
        float inset = trackPaint.getStrokeWidth();
        arcRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Track alpha runs from 30% to 100%: scaleAlpha 0.2 gives (int)(255 * 0.44) = 112.
        trackPaint.setAlpha((int) (255 * (0.3f + 0.7f * scaleAlpha)));
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        // Sweep is proportional: progress 50 of 100 fills 135 of the 270 degrees.
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE * progress / max, false, progressPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // UP is consumed; other actions such as cancel are passed on.
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return action == MotionEvent.ACTION_UP;
        }
        // The angle of the touch, measured from the arc's start and clockwise.
        double angle = Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
        // Adding 720 keeps the value positive before %. Left of center (180) gives 45, right (0)
        // gives 225, straight below (90) gives 315, which lies in the gap.
        double fromStart = (angle - START_ANGLE + 720) % 360;
        if (fromStart > SWEEP_ANGLE) {
            // Touches in the 90 degree gap at the bottom change nothing but are still consumed.
            return true;
        }
        // e.g. 45 of 270 degrees with max 100 gives round(16.7) = 17.
        setProgress((int) Math.round(fromStart / SWEEP_ANGLE * max));
        if (listener != null) {
            listener.onProgressChanged(this, progress);
        }
        // DOWN must return true, or the view stops getting the MOVE events of the drag.
        return true;
    }
}
