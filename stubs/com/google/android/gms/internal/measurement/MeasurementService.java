// Stands in for the measurement service: runs each queued task at once (no analytics here).
package com.google.android.gms.internal.measurement;

public final class MeasurementService {
    public void enqueue(Runnable task) {
        task.run();
    }
}
