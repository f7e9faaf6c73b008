// Stands in for Firebase's Qualified: the key of a component type.
package com.google.firebase.components;

public final class Qualified {
    public final Class type;

    private Qualified(Class type) {
        this.type = type;
    }

    public static Qualified unqualified(Class type) {
        return new Qualified(type);
    }
}
