// Stands in for AndroidX Navigation's NavAction: where an action leads, what it pops first, and its default arguments.
package androidx.navigation;

import android.os.Bundle;

public final class NavAction {
    int destinationId;
    int popUpTo;
    boolean popUpToInclusive;
    final Bundle defaultArguments = new Bundle();
}
