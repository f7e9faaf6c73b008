// Stands in for the event store's Function: maps one value (a database or a cursor) to a result.
package e3;

public interface k_2 {
    Object apply(Object value);
}
