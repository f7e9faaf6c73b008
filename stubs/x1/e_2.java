// Stands in for Play Billing's SubscriptionUpdateParams.Builder.
package x1;

import androidx.activity.result.i_2;

public final class e_2 {
    public String a;
    public String b;
    public int d;
    public int e;

    public i_2 a() {
        i_2 params = new i_2();
        params.w = a;
        params.x = b;
        params.u = d;
        params.v = e;
        return params;
    }
}
