// Stands in for Firebase A/B testing's registrar (no component here).
package com.google.firebase.abt.component;

public final class AbtRegistrar {
    public static Object a(androidx.appcompat.widget.l3_2 container) {
        return null;
    }
}
