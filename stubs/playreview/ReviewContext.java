// Stands in for Play in-app review's context wrapper.
package playreview;

import android.content.Context;

public final class ReviewContext {
    public final Context context;

    public ReviewContext(Context context) {
        this.context = context;
    }
}
