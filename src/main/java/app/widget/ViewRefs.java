/*
 * Holds references to an image view and two constraint layouts from one layout. The root layout
 * passed to the constructor is accepted but not stored.
 */
package app.widget;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ViewRefs {
  public final ImageView image;
  public final ConstraintLayout layoutFirst;
  public final ConstraintLayout layoutSecond;

  public ViewRefs(
      ConstraintLayout root,
      ImageView image,
      ConstraintLayout layoutFirst,
      ConstraintLayout layoutSecond) {
    this.image = image;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
  }
}
