/*
 * Supplies carousel layout boundaries for two cases chosen by orientation. For 0, the start and
 * end boundaries are the layout manager's left padding and its width minus the right padding;
 * start padding is 0, and the scroll offset equals that start padding. For any other value, the
 * boundaries run from 0 to the full width and start padding is the top padding. The scroll offset
 * is then the end boundary in right-to-left layouts and the start boundary otherwise.
 */
package app.carousel;

import com.google.android.material.carousel.CarouselLayoutManager;

import com.google.android.material.carousel.CarouselOrientationHelper;

public final class CarouselOrientation extends CarouselOrientationHelper {
    public final int orientation;
    public final CarouselLayoutManager layoutManager;

    public CarouselOrientation(int baseOrientation, CarouselLayoutManager carouselLayoutManager, int orientation) {
        super(baseOrientation);
        this.orientation = orientation;
        this.layoutManager = carouselLayoutManager;
    }

    @Override // com.google.android.material.carousel.CarouselOrientationHelper
    public final int getStartBoundary() {
        switch (orientation) {
            case 0:
                return this.layoutManager.getPaddingLeft();
            default:
                return 0;
        }
    }

    @Override // com.google.android.material.carousel.CarouselOrientationHelper
    public final int getEndBoundary() {
        int orientation = this.orientation;
        CarouselLayoutManager carouselLayoutManager = this.layoutManager;
        switch (orientation) {
            case 0:
                // For example, a width of 1080 with 16 px padding on each side gives a start of 16
                // and an end of 1064.
                return carouselLayoutManager.width - carouselLayoutManager.getPaddingRight();
            default:
                return carouselLayoutManager.width;
        }
    }

    @Override // com.google.android.material.carousel.CarouselOrientationHelper
    public final int getScrollOffset() {
        switch (orientation) {
            case 0:
                return getStartPadding();
            default:
                return this.layoutManager.isLayoutRtl() ? getEndBoundary() : getStartBoundary();
        }
    }

    @Override // com.google.android.material.carousel.CarouselOrientationHelper
    public final int getStartPadding() {
        switch (orientation) {
            case 0:
                return 0;
            default:
                return this.layoutManager.getPaddingTop();
        }
    }
}
