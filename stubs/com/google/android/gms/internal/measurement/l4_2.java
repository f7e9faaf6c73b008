// Stands in for a merged Play-internal class: the type is also emoji2's loader callback.
package com.google.android.gms.internal.measurement;

public class l4_2 {
}
