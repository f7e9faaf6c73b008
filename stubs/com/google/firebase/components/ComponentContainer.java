// Stands in for Firebase's ComponentContainer: the set of components of one type.
package com.google.firebase.components;

import java.util.Set;

public interface ComponentContainer {
    Set setOf(Qualified type);
}
