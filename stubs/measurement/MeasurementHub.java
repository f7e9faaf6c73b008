// Stands in for Play measurement's process-wide hub: one instance holding the logger.
package measurement;

import android.content.Context;

public final class MeasurementHub {
    private static MeasurementHub instance;
    public final Logger2 logger = new Logger2();

    public static synchronized MeasurementHub getInstance(Context context, Object params, Long initTime) {
        if (instance == null) {
            instance = new MeasurementHub();
        }
        return instance;
    }

    public static void ensureInitialized(Logger2 logger) {
        if (logger == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
