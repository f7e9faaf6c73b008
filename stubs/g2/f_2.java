// Stands in for Firebase's AppMeasurementSdk: v is its measurement service.
package g2;

public final class f_2 {
    public final Object v = new com.google.android.gms.internal.measurement.i1_2();
}
