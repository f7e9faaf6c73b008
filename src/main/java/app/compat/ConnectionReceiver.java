package app.compat;

import android.app.Service;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.audio.ResultListener;
import app.audio3.AudioRouter;

import java.util.ArrayList;

/**
 * One receiver for three owners, chosen by kind: 0 hands the broadcast to a ReceiverRegistration,
 * 3 stops the service on command 2, and the router kind follows headset and Bluetooth connections.
 * The router's state is 0 with none, 1 with Bluetooth, 2 with a wired headset; its flags keep the
 * Bluetooth profiles that are connected (2 headset, 4 A2DP).
 */
public final class ConnectionReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public ConnectionReceiver(AudioRouter router) {
        // Kind 1 is the router kind; every kind other than 0 and 3 is handled the same way.
        this(1, router);
    }

    public ConnectionReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 0:
                ((ReceiverRegistration) target).onReceive();
                return;
            case 3:
                // The default of -1 when the extra is absent means only an explicit command 2
                // stops the service.
                if (intent.getIntExtra("Commands", -1) == 2) {
                    Service service = (Service) target;
                    // The notification is removed as the foreground ends, then the service stops
                    // itself.
                    service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
                    service.stopSelf();
                }
                return;
            default:
                onConnectionChanged((AudioRouter) target, intent);
        }
    }

    private static void onConnectionChanged(AudioRouter router, Intent intent) {
        String action = intent.getAction();
        int old = router.state;
        if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
            // A plugged wired headset gives 2; unplugged gives 1 if a Bluetooth profile is still
            // connected, else 0. Flags 4 and unplug give 1.
            router.state = intent.getIntExtra("state", 0) == 1 ? 2 : (router.flags & 6) != 0 ? 1 : 0;
        } else {
            // A2DP events use bit 4; headset-profile, adapter and ACL events use bit 2.
            int bit = BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED.equals(action) ? 4 : 2;
            // Adapter events carry their state in a different extra from the profile events.
            int connection = BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)
                    ? intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, BluetoothAdapter.STATE_DISCONNECTED)
                    : intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
            if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                // An ACL disconnect clears both profile bits at once.
                router.flags &= ~6;
            } else if (connection == BluetoothProfile.STATE_CONNECTED) {
                router.flags |= bit;
            } else if (connection == BluetoothProfile.STATE_DISCONNECTED) {
                router.flags &= ~bit;
            }
            // A plugged wired headset keeps state 2 whatever Bluetooth does.
            if (router.state != 2) {
                router.state = (router.flags & 6) != 0 ? 1 : 0;
            }
        }
        // Listeners hear only real changes of state.
        if (router.state != old) {
            //noinspection unchecked
            for (ResultListener listener : new ArrayList<ResultListener>(router.stateListeners)) {
                // Iterates a copy, so a listener may unregister during its callback.
                listener.onResult(router.state);
            }
        }
    }
}
