package com.google.android.gms.internal.measurement;

/**
 * The app's static flags under an R8-merged name: d = recording through the earpiece (no
 * headphones), e = the hearing test owns the volume keys.
 */
public final class r4_2 {
    public static boolean d;
    public static boolean e;

    private r4_2() {
    }
}
