// Stand-in for ExoPlayer's DefaultRenderersFactory under its shrunk name: it keeps the context.
package i3;

import android.content.Context;

public class g_2 {
    public final Context context;

    public g_2(Context context) {
        this.context = context;
    }
}
