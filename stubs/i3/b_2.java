// Stands in for the transport runtime's callback taking its tracing hook.
package i3;

public interface b_2 {
    void b(z_2 tracer);
}
