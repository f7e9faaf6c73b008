// Stands in for Glide's EncoderRegistry.Entry: a data class and the handler registered for it.
package binding;

import network.WifiNetwork;

public final class Binding {
    public final Class<?> dataClass;
    public final WifiNetwork loader;

    public Binding(Class<?> dataClass, WifiNetwork loader) {
        this.dataClass = dataClass;
        this.loader = loader;
    }
}
