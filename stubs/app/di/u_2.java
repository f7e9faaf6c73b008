// Stands in for Firebase's Qualified: the key of a component type.
package app.di;

public final class u_2 {
    public final Class type;

    private u_2(Class type) {
        this.type = type;
    }

    public static u_2 a(Class type) {
        return new u_2(type);
    }
}
