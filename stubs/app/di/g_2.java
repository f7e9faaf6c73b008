// Stands in for Firebase's component factory interface (marker; s1.r_2 declares the call).
package app.di;

public interface g_2 {
}
