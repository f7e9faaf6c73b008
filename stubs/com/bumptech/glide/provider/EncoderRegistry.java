// Stands in for Glide's EncoderRegistry.Entry: a data class and the encoder registered for it.
package com.bumptech.glide.provider;

import com.bumptech.glide.load.Encoder;

public class EncoderRegistry {
    public static final class Entry {
        public final Class<?> dataClass;
        public final Encoder encoder;

        public Entry(Class<?> dataClass, Encoder encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }
    }
}
