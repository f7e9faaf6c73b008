// Stands in for Firebase's LibraryVersion (name and version of one library).
package com.google.firebase.platforminfo;

public class LibraryVersion {
}
