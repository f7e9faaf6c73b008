// Stands in for Glide's TranscoderRegistry.Entry: a source class and the class it converts to.
package com.bumptech.glide.load.resource.transcode;

public class TranscoderRegistry {
    public static final class Entry {
        public final Class<?> fromClass;
        public final Class<?> toClass;

        /**
         * Holds no transcoder; Glide's Entry also stores one.
         */
        public Entry(Class<?> fromClass, Class<?> toClass) {
            this.fromClass = fromClass;
            this.toClass = toClass;
        }
    }
}
