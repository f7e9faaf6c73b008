// Stands in for the transport runtime's tracing hook (two calls, no work here).
package i3;

public interface z_2 {
    void v();

    void o();
}
