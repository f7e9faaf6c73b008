// Stands in for a merged Play-internal class: j is kotlinx's EMPTY_RESUMES; the type is also emoji2's loader callback.
package com.google.android.gms.internal.measurement;

public class l4_2 {
    public static final t8.e_2[] j = new t8.e_2[0];
}
