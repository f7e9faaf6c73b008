// Stands in for Firebase's ComponentContainer: the set of components of one type.
package androidx.appcompat.widget;

import java.util.Set;

public interface l3_2 {
    Set b(app.di.u_2 type);
}
