package app.recorder;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.seltalor.earspy.start.StartFragment;

import app.audio3.AudioRouter;

/**
 * Turns the screen-related wake lock on and off from proximity readings, so it only acts while
 * sound goes to the earpiece.
 */
public final class ProximitySensorListener implements SensorEventListener {
    public final StartFragment fragment;
    public final AudioRouter router;


    public ProximitySensorListener(StartFragment fragment, AudioRouter router) {
        this.fragment = fragment;
        this.router = router;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // A headset takes the audio, so the phone's closeness to the ear no longer matters, except
        // to release a lock taken before the headset came.
        if (router.isHeadsetConnected() && !fragment.wakeLock.isHeld()) return;
        if (fragment.proximitySensor != null) {
            // Any reading below the sensor's maximum range counts as "near". Binary sensors report
            // either 0 or the maximum.
            if (event.values[0] < fragment.proximitySensor.getMaximumRange()) {
                if (!fragment.wakeLock.isHeld()) {
                    // The timeout caps the hold at 600000 ms, so a missed "far" event cannot keep
                    // the lock forever.
                    fragment.wakeLock.acquire(600000L); // 10 minutes
                }
            } else {
                if (fragment.wakeLock.isHeld()) {
                    fragment.wakeLock.release();
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
