// Stands in for Firebase's GlobalLibraryVersionRegistrar: the process-wide set of versions.
package com.google.firebase.platforminfo;

import java.util.HashSet;
import java.util.Set;

public final class GlobalLibraryVersionRegistrar {
    public static volatile GlobalLibraryVersionRegistrar INSTANCE;
    public final Set versions = new HashSet();

    public GlobalLibraryVersionRegistrar(int unused) {
    }
}
