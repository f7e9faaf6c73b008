package com.google.android.gms.internal.measurement;

/**
 * The app's static flags: earpieceMode = recording through the earpiece (no headphones),
 * noHeadphonesTest = the hearing test without headphones owns the volume keys.
 */
public final class AppFlags {
    /**
     * Both start false and are shared by every screen for the life of the process.
     */
    public static boolean earpieceMode;
    public static boolean noHeadphonesTest;

    private AppFlags() {
    }
}
