// Stands in for the measurement service: runs each queued task at once (no analytics here).
package com.google.android.gms.internal.measurement;

public final class i1_2 {
    public void e(Runnable task) {
        task.run();
    }
}
