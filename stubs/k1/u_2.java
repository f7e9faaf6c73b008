// Stands in for Room's generated database builder of AppDataBase.
package k1;

import android.content.Context;

import com.seltalor.earspy.db.AppDataBase;

public final class u_2 {
    private final Context context;

    public u_2(Context context) {
        this.context = context;
    }

    public v_2 a() {
        return new AppDataBase(context);
    }
}
