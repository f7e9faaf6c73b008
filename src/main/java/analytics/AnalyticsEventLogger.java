package analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.i1_2;
import com.google.android.gms.internal.measurement.r1;

import g2.f_2;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Sends events tagged with the "fp" origin through the measurement service held by the SDK object.
 */
public final class AnalyticsEventLogger implements EventLogger {
    public static volatile AnalyticsEventLogger instance;
    public final f_2 analytics;
    public AnalyticsEventLogger(f_2 sdk) {
        java.util.Objects.requireNonNull(sdk);
        this.analytics = sdk;
          new ConcurrentHashMap();

    }
    public void logEvent(String name, Bundle bundle) {
        String origin = "fp";
        // Events are only forwarded when "fp" is absent from n6.a_2.b and both checks below accept
        // the name, origin and bundle.
        if (!n6.a_2.b.contains(origin)){
        if (!n6.a_2.a(name,bundle)) {
            return;
        }
        if (!n6.a_2.b(origin, name, bundle)) {
            return;
        }
            // The call is queued on the measurement service as an r1 task instead of running
            // inline.
            i1_2 measurementService = (i1_2) analytics.v;
            measurementService.e(new r1(measurementService, origin, name, bundle));
        }

    }
}
