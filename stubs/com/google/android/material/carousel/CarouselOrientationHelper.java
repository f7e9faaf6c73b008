// Stands in for Material's carousel orientation helper (CarouselOrientationHelper): the bounds of a carousel along one orientation.
package com.google.android.material.carousel;

public abstract class CarouselOrientationHelper {
    public final int baseOrientation;

    public CarouselOrientationHelper(int baseOrientation) {
        this.baseOrientation = baseOrientation;
    }

    public abstract int getStartBoundary();

    public abstract int getEndBoundary();

    public abstract int getScrollOffset();

    public abstract int getStartPadding();
}
