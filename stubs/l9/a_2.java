// Stands in for kotlinx.coroutines.flow.internal.AbstractSharedFlow: its collector slots (a) and their count (b).
package l9;

public abstract class a_2 {
    public b_2[] a;
    public int b;
}
