// Stands in for Glide's MultiModelLoaderFactory (the same role as g2.b0_2, which it joins); no loaders are registered in this stand-in.
package model;

public class ModelLoaderRegistry extends g2.b0_2 {
    public ModelLoader build(Class<?> modelClass, Class<?> dataClass) {
        throw new IllegalArgumentException("No model loader for " + modelClass.getName() + " to " + dataClass.getName());
    }
}
