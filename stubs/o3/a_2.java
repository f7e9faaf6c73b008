// Stands in for one schema migration step of the transport runtime.
package o3;

public final class a_2 extends n3.c_2 {
    public final int version;

    public a_2(int version) {
        this.version = version;
    }
}
