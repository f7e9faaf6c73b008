// Stands in for Firebase's LibraryVersionComponent: its library version extractor (a marker here).
package com.google.firebase.platforminfo;

public final class LibraryVersionComponent {
    public interface VersionExtractor {
    }
}
