package app.listeners;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.PowerManager;

import androidx.fragment.app.Fragment;

import com.seltalor.earspy.hearingTest.HearingTestNoHeadphonesFragment;
import com.seltalor.earspy.wifi.ReceiverFragment;

import app.tone.ListenerHolder;

// ---------------------------------------------------------------------------
// ProximitySensorListener
// ---------------------------------------------------------------------------
/** Proximity sensor handling for the no-headphones test and the receiver screen. */
public final class ProximitySensorListener implements SensorEventListener {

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
                if (((Integer) noHeadphonesFragment.viewModel.stage.getValue()).intValue() != 3) {
                    Sensor sensor = noHeadphonesFragment.proximitySensor;
                    if (sensor == null) return;
                    float sensorValue = event.values[0];
                    if (sensorValue < sensor.getMaximumRange()) {
                        noHeadphonesFragment.isTestRunning = true;
                        if (!noHeadphonesFragment.isWaitingForSensor) {
                            Integer i2 = 2;
                            noHeadphonesFragment.viewModel.stage.setValue(i2);
                            noHeadphonesFragment.isWaitingForSensor = true;
                            noHeadphonesFragment.viewModel.start();
                        } else {
                            noHeadphonesFragment.viewModel.resume();
                        }
                        if (!noHeadphonesFragment.wakeLock.isHeld()) {
                            noHeadphonesFragment.wakeLock.acquire(300000L);
                        }
                    } else {
                        if (!noHeadphonesFragment.isWaitingForSensor) return;
                        noHeadphonesFragment.isTestRunning = false;
                        if (((Integer) noHeadphonesFragment.viewModel.stage.getValue()).intValue() != 1) {
                            ListenerHolder task = noHeadphonesFragment.viewModel.worker;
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
                ReceiverFragment sensorDelayValue2 = (ReceiverFragment) this.owner;
                Sensor sensorDelayValue = sensorDelayValue2.proximitySensor;
                if (v < sensorDelayValue.getMaximumRange()) {
                    PowerManager.WakeLock wl2 = sensorDelayValue2.wakeLock;
                    if (!wl2.isHeld()) {
                        wl2 = sensorDelayValue2.wakeLock;
                        wl2.acquire(120000L);
                    }
                } else {
                    PowerManager.WakeLock wl2 = sensorDelayValue2.wakeLock;
                    if (wl2.isHeld()) {
                        wl2 = sensorDelayValue2.wakeLock;
                        wl2.release();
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
