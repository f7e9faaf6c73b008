/*
 * Lets a dialog whose content sits inside an offset frame react to touches that land outside that
 * content. The constructor stores the frame's top-left offset and the window touch slop. On each
 * touch, onTouch rebuilds the content bounds, leaves touches inside them to normal handling, and
 * passes a copy of any other touch to Dialog.onTouchEvent as an outside touch.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Forwards touches outside the framed dialog window to the dialog.
 */
public final class OutsideTouchListener implements View.OnTouchListener {
  public final Dialog dialog;
  public final int left;
  public final int top;
  public final int touchSlop;

  public OutsideTouchListener(Dialog dialog, Rect decorContentParentRect) {
    this.dialog = dialog;
    this.left = decorContentParentRect.left;
    this.top = decorContentParentRect.top;
    // The slop is scaled for the display; older API levels use it to place the synthetic touch
    // just beyond it.
    touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    View contentView = view.findViewById(android.R.id.content);
    // Bounds are the content's position in its parent shifted by the frame offset, e.g. frame left
    // 40, content left 16, width 300 gives 56 to 356.
    float contentLeft = left + contentView.getLeft();
    float contentRight = left + contentView.getLeft() + contentView.getWidth();
    float contentTop = top + contentView.getTop();
    float contentBottom = top + contentView.getTop() + contentView.getHeight();
    RectF rect = new RectF(contentLeft, contentTop, contentRight, contentBottom);
    float x = event.getX();
    float y = event.getY();
    // Returning false lets touches inside the content reach the dialog's views as usual.
    if (rect.contains(x, y)) {
      return false;
    } else {
      MotionEvent outsideEvent = MotionEvent.obtain(event);
      if (event.getAction() == MotionEvent.ACTION_UP) {
        //set the action to outside event
        outsideEvent.setAction(MotionEvent.ACTION_OUTSIDE);
      }
      // Below API 28 the action is overwritten with DOWN even after an UP was changed to OUTSIDE,
      // and the touch is moved to (-slop-1, -slop-1), past the slop margin, so the dialog treats
      // it as out of bounds.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
        //reset event's type to down with location outside the dialog
        outsideEvent.setAction(MotionEvent.ACTION_DOWN);
        outsideEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
      }
      // Called because this listener consumes the touch itself, so click handling and
      // accessibility still see a click.
      view.performClick();
      return dialog.onTouchEvent(outsideEvent);
    }
  }
}
