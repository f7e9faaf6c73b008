// Stands in for Glide's ModelLoader.
package com.bumptech.glide.load.model;

/**
 * Has no buildLoadData or handles here, unlike Glide's ModelLoader.
 */
public interface ModelLoader {}
