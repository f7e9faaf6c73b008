// Stands in for Firebase's GlobalLibraryVersionRegistrar: the process-wide set of versions.
package d7;

import java.util.HashSet;
import java.util.Set;

public final class c_2 {
    public static volatile c_2 w;
    public final Set versions = new HashSet();

    public c_2(int unused) {
    }
}
