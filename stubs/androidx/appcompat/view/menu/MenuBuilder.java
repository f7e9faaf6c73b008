// Stands in for appcompat's MenuBuilder: the menu of an action mode, its default show-as-action (l) and its callback (e).
package i;

import android.content.Context;

public class o_2 {
    public final Context context;
    public int l;
    public m_2 e;

    public o_2(Context context) {
        this.context = context;
    }
}
