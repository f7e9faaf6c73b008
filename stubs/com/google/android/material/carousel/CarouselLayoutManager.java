// Stands in for Material's CarouselLayoutManager: the size, padding and orientation the app's carousel helpers read (items are stacked by RecyclerView).
package com.google.android.material.carousel;

import androidx.recyclerview.widget.RecyclerView;

import app.carousel.CarouselOrientation;

public class CarouselLayoutManager extends RecyclerView.LayoutManager {
    /** Horizontal (0) as the real default. */
    public CarouselOrientation orientationHelper = new CarouselOrientation(0, this, 0);

    public boolean isHorizontal() {
        return orientationHelper.orientation == 0;
    }
}
