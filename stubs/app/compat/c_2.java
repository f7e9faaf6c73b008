// Stands in for the transport runtime's TransportContext.Builder.
package app.compat;

public final class c_2 {
    public byte[] w;
    private String backendName;
    private Object priority;

    public c_2 w(String name) {
        backendName = name;
        return this;
    }

    public c_2 x(Object value) {
        priority = value;
        return this;
    }

    public y2.j_2 j() {
        return new y2.j_2(backendName, priority, w);
    }
}
