// Stands in for Firebase's ComponentRegistrarProcessor: the components a registrar gives.
package z5;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface z_2 {
    List c(ComponentRegistrar registrar);
}
