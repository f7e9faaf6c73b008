// Stands in for Play measurement's process-wide hub: one instance holding the logger.
package measurement;

import android.content.Context;

public final class MeasurementHub {
    private static MeasurementHub instance;
    public final MeasurementLogger logger = new MeasurementLogger();

    public static synchronized MeasurementHub getInstance(Context context, Object params, Long initTime) {
        if (instance == null) {
            instance = new MeasurementHub();
        }
        return instance;
    }

    public static void ensureInitialized(MeasurementLogger logger) {
        if (logger == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
