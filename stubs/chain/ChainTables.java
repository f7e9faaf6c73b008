// Stands in for R8's enum switch table read next to a Play Tasks continuation.
package chain;

public final class ChainTables {
    public static final int[] VALUES = new int[0];
}
