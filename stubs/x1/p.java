// Stands in for Play Billing's service connection (never bound by the stand-in).
package x1;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class p implements ServiceConnection {
    public final Object a = new Object();
    public boolean b;
    public Object c;

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
