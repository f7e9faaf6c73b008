// Stands in for Glide's MultiModelLoaderFactory; no loaders are registered in this stand-in.
package com.bumptech.glide.load.model;

public class MultiModelLoaderFactory {
    public ModelLoader build(Class<?> modelClass, Class<?> dataClass) {
        // Always throws here; Glide builds a loader from registered factories.
        throw new IllegalArgumentException("No model loader for " + modelClass.getName() + " to " + dataClass.getName());
    }
}
