// Stands in for Firebase Installations' registrar: gives the local installations stand-in.
package com.google.firebase.installations;

public final class FirebaseInstallationsRegistrar {
    public static Object createComponent(com.google.firebase.components.ComponentContainer container) {
        return new FirebaseInstallations();
    }
}
