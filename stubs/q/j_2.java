// Stands in for R8's enum-ordinal helper: c turns a 1-based enum constant into its ordinal.
package q;

public final class j_2 {
    public static int c(int value) {
        return value - 1;
    }
}
