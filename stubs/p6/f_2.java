// Stands in for a Firebase component factory interface (marker).
package p6;

public interface f_2 {
}
