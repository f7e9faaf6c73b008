// Stands in for the transport runtime's TransportContext and its Builder.
package com.google.android.datatransport.runtime;

public final class TransportContext {
    public final String backendName;
    public final Object priority;
    public final byte[] extras;

    public TransportContext(String backendName, Object priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public static Builder builder() {
        // Priority starts null here; the real builder defaults it to Priority.DEFAULT.
        return new Builder();
    }

    public static final class Builder {
        public byte[] extras;
        private String backendName;
        private Object priority;

        public Builder setBackendName(String name) {
            backendName = name;
            return this;
        }

        public Builder setPriority(Object value) {
            priority = value;
            return this;
        }

        public TransportContext build() {
            return new TransportContext(backendName, priority, extras);
        }
    }
}
