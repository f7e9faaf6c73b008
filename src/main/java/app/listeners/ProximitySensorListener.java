/*
 * Reacts to proximity readings for two screens and treats any value below the sensor's maximum
 * range as near. For the no-headphones test, the first near reading starts the test and later ones
 * resume it, while a far reading stops the tone player and marks it cancelled. The fragment's
 * isTestRunning and isWaitingForSensor flags and the view model's stage carry state from one event
 * to the next. For the receiver screen, near and far readings only take and drop a wake lock.
 */
package app.listeners;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.PowerManager;

import androidx.fragment.app.Fragment;

import com.seltalor.earspy.hearingTest.HearingTestNoHeadphonesFragment;
import com.seltalor.earspy.wifi.ReceiverFragment;

import app.tone.TonePlayer;

// ---------------------------------------------------------------------------
// ProximitySensorListener
// ---------------------------------------------------------------------------
/** Proximity sensor handling for the no-headphones test and the receiver screen. */
public final class ProximitySensorListener implements SensorEventListener {

    /**
     * 0 selects the no-headphones test and any other value the receiver screen; owner must be the
     * matching fragment type.
     */
    public final int kind;
    public final Fragment owner;

    public ProximitySensorListener(int kind, Fragment owner) {
        this.kind  = kind;
        this.owner = owner;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        switch (kind) {

            case 0: { // NoHeadphones proximity sensor
                HearingTestNoHeadphonesFragment noHeadphonesFragment =
                        (HearingTestNoHeadphonesFragment) owner;
                // Once the stage is 3, every reading is ignored, so moving the phone cannot
                // restart or stop a finished test.
                if (((Integer) noHeadphonesFragment.viewModel.stage.getValue()).intValue() != 3) {
                    Sensor sensor = noHeadphonesFragment.proximitySensor;
                    if (sensor == null) return;
                    float sensorValue = event.values[0];
                    // Many proximity sensors report only 0 or their maximum, so with a 5 cm
                    // maximum a reading of 0 counts as near and 5 as far.
                    if (sensorValue < sensor.getMaximumRange()) {
                        noHeadphonesFragment.isTestRunning = true;
                        // isWaitingForSensor is false only before the first near reading; that
                        // reading moves the stage to 2, sets the flag and starts the test, and
                        // every later near reading resumes it instead.
                        if (!noHeadphonesFragment.isWaitingForSensor) {
                            noHeadphonesFragment.viewModel.stage.setValue(2);
                            noHeadphonesFragment.isWaitingForSensor = true;
                            noHeadphonesFragment.viewModel.start();
                        } else {
                            noHeadphonesFragment.viewModel.resume();
                        }
                        if (!noHeadphonesFragment.wakeLock.isHeld()) {
                            // Times out after 300000 ms, five minutes, so the lock is dropped even
                            // if no far reading arrives.
                            noHeadphonesFragment.wakeLock.acquire(300000L);
                        }
                    } else {
                        // A far reading before the test has ever started changes nothing.
                        if (!noHeadphonesFragment.isWaitingForSensor) return;
                        noHeadphonesFragment.isTestRunning = false;
                        // At stage 1 no tone is stopped; otherwise a present worker is flagged as
                        // cancelled and then stopped.
                        if (((Integer) noHeadphonesFragment.viewModel.stage.getValue()).intValue() != 1) {
                            TonePlayer task = noHeadphonesFragment.viewModel.worker;
                            if (task != null) {
                                noHeadphonesFragment.viewModel.cancelled = true;
                                task.stop();
                            }
                        }
                        if (noHeadphonesFragment.wakeLock.isHeld()) {
                            noHeadphonesFragment.wakeLock.release();
                        }
                    }
                }
                return;
            }
            default: { // WifiReceiver proximity sensor
                float v = event.values[0];
                ReceiverFragment receiverFragment = (ReceiverFragment) this.owner;
                Sensor sensor = receiverFragment.proximitySensor;
                if (v < sensor.getMaximumRange()) {
                    PowerManager.WakeLock wakeLock = receiverFragment.wakeLock;
                    if (!wakeLock.isHeld()) {
                        // Two-minute timeout (120000 ms) while the phone stays near; a far reading
                        // releases the lock earlier.
                        wakeLock.acquire(120000L);
                    }
                } else {
                    PowerManager.WakeLock wakeLock = receiverFragment.wakeLock;
                    if (wakeLock.isHeld()) {
                        wakeLock.release();
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Accuracy changes are ignored.
    }
}
