// Stands in for AndroidX RecyclerView.ItemDecoration under the shrunk name and shape (no State) the app's CarouselDebugDecoration extends.
package recycler;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemDecoration extends RecyclerView.ItemDecoration {

    public void onDraw(Canvas canvas, RecyclerView parent) {
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        onDraw(canvas, parent);
    }
}
