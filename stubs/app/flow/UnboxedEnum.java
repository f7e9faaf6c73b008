// Stands in for R8's enum-ordinal helper: ordinal turns a 1-based enum constant into its ordinal.
package app.flow;

public final class UnboxedEnum {
    public static int ordinal(int value) {
        return value - 1;
    }
}
