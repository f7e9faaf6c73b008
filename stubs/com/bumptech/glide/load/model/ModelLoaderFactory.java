// Stands in for Glide's ModelLoaderFactory.
package com.bumptech.glide.load.model;

/**
 * Has no teardown() here, unlike Glide's ModelLoaderFactory.
 */
public interface ModelLoaderFactory {
    ModelLoader build(MultiModelLoaderFactory multiFactory);
}
