// Stands in for Firebase A/B testing's registrar (no component here).
package com.google.firebase.abt.component;

public final class AbtRegistrar {
    public static Object createComponent(com.google.firebase.components.ComponentContainer container) {
        return null;
    }
}
