// Stands in for Firebase's AppMeasurementSdk: service is its measurement service.
package com.google.android.gms.measurement.api;

public final class AppMeasurementSdk {
    public final com.google.android.gms.internal.measurement.MeasurementService service = new com.google.android.gms.internal.measurement.MeasurementService();
}
