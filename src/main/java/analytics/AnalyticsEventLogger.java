package analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.MeasurementService;
import com.google.android.gms.internal.measurement.LogEventTask;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.analytics.connector.internal.EventChecks;

/**
 * Sends events tagged with the "fp" origin through the measurement service held by the SDK object.
 */
public final class AnalyticsEventLogger implements EventLogger {
    public static volatile AnalyticsEventLogger instance;
    public final AppMeasurementSdk analytics;
    public AnalyticsEventLogger(AppMeasurementSdk sdk) {
        java.util.Objects.requireNonNull(sdk);
        this.analytics = sdk;

    }
    public void logEvent(String name, Bundle bundle) {
        String origin = "fp";
        // Events are only forwarded when "fp" is not a blocked origin and both checks below accept
        // the name, origin and bundle.
        if (!EventChecks.BLOCKED_ORIGINS.contains(origin)){
        if (!EventChecks.isEventNameAllowed(name,bundle)) {
            return;
        }
        if (!EventChecks.isEventAllowed(origin, name, bundle)) {
            return;
        }
            // The call is queued on the measurement service as a LogEventTask instead of running
            // inline.
            MeasurementService measurementService = analytics.service;
            measurementService.enqueue(new LogEventTask(measurementService, origin, name, bundle));
        }

    }
}
