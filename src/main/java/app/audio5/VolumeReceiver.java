/*
 * Republishes one of two broadcast kinds, chosen at construction, into shared LiveData. Kind 0
 * stores the Wi-Fi state extra in WifiStateMonitor.liveData, or -1 when the extra is absent. Any
 * other kind handles stream-volume broadcasts and stores the music volume as a fraction of its
 * maximum.
 */
package app.audio5;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;

import app.audio2.VolumeHelper;

import checks.NullChecks;

public final class VolumeReceiver extends BroadcastReceiver {
    public final int kind;

    public VolumeReceiver(int kind) {
        this.kind = kind;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // 0: Wi-Fi state changes; otherwise: stream volume changes
        switch (this.kind) {
            case 0:
                NullChecks.checkParameter("context", context);
                NullChecks.checkParameter("intent", intent);
                WifiStateMonitor.liveData.setValue(Integer.valueOf(intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1)));
                return;
            default:
                NullChecks.checkParameter("context", context);
                NullChecks.checkParameter("intent", intent);
                // The default 1 differs from STREAM_MUSIC, so a broadcast without a stream type is
                // ignored.
                if (intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", 1) == AudioManager.STREAM_MUSIC) {
                    int volume = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", 0);
                    int streamMaxVolume = VolumeHelper.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    // Falls back to 15 so the division cannot be by zero. For example, volume 9
                    // over a maximum of 15 stores 0.6.
                    if (streamMaxVolume <= 0) {
                        streamMaxVolume = 15;
                    }
                    VolumeHelper.volumeLiveData.setValue(Double.valueOf((volume * 1.0d) / streamMaxVolume));
                    return;
                }
                return;
        }
    }
}
