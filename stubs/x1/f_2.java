// Stands in for Play Billing's BillingFlowParams.
package x1;

import androidx.activity.result.i_2;

import com.google.android.gms.internal.play_billing.x2_2;

import java.util.ArrayList;

public final class f_2 {
    public boolean a;
    public String b;
    public String c;
    public i_2 d;
    public x2_2 e;
    public ArrayList f;
    public boolean g;
}
