package app.audio5;

import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.MergedHelpers;

/**
 * Loading this class registers the Wi-Fi receiver once. The app context holder (MergedHelpers.appContext) must already be
 * set at that point.
 */
public abstract class WifiStateMonitor {
    public static final MutableLiveData liveData = new MutableLiveData();

    static {
        MergedHelpers.appContext.registerReceiver(new VolumeReceiver(0), new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
    }
}
