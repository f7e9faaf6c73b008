// Stands in for Glide's merged media-store model loader; variant picks the kind of media.
package g2;

import android.content.Context;

public final class s_2 implements v_2 {
    public final Context context;
    public final int variant;

    public s_2(Context context, int variant) {
        this.context = context;
        this.variant = variant;
    }
}
