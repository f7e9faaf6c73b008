// Stands in for a Kotlin null-check helper on the old SKU-details path (no work).
package a2;

public final class c_2 {
    public static void q(Object value) {
    }
}
