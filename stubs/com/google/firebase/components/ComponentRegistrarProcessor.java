// Stands in for Firebase's ComponentRegistrarProcessor: the components a registrar gives.
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrarProcessor {
    List processRegistrar(ComponentRegistrar registrar);
}
