// Stands in for the transport runtime's PriorityMapping: a priority from its stored number.
package com.google.android.datatransport.runtime.util;

public final class PriorityMapping {
    public static Integer valueOf(int value) {
        // Returns the number itself; the real mapping returns a Priority.
        return value;
    }
}
