// Stands in for the transport runtime's provider of schema migration steps.
package n3;

public interface e_2 {
    c_2[] d();
}
