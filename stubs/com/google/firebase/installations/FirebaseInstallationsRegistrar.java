// Stands in for Firebase Installations' registrar: gives the local installations stand-in.
package com.google.firebase.installations;

public final class FirebaseInstallationsRegistrar {
    public static Object a(androidx.appcompat.widget.l3_2 container) {
        return new FirebaseInstallations();
    }
}
