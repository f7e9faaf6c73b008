// Stands in for the transport runtime's TransportContext: its builder.
package y2;

public final class j_2 {
    public final String backendName;
    public final Object priority;
    public final byte[] extras;

    public j_2(String backendName, Object priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public static app.compat.c_2 a() {
        return new app.compat.c_2();
    }
}
