// Stands in for Material's carousel orientation helper under its shrunk name: the bounds of a carousel along one orientation.
package layout;

public abstract class OrientationBase {
    public final int baseOrientation;

    public OrientationBase(int baseOrientation) {
        this.baseOrientation = baseOrientation;
    }

    public abstract int getStartBoundary();

    public abstract int getEndBoundary();

    public abstract int getScrollOffset();

    public abstract int getStartPadding();
}
