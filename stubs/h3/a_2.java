// Stands in for the transport runtime's PriorityMapping: a priority from its stored number.
package h3;

public final class a_2 {
    public static Integer b(int value) {
        return value;
    }
}
