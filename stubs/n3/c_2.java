// Stands in for the transport runtime's schema migration step.
package n3;

public class c_2 {
}
