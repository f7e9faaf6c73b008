// Stands in for Glide's Encoder, the handler that a registry entry holds for a data class.
package com.bumptech.glide.load;

/**
 * Has no encode method here, unlike Glide's Encoder.
 */
public interface Encoder {}
