// Stands in for Firebase's component factory interface (marker; ComponentFactory declares the call).
package app.di;

public interface g_2 {
}
