// Stands in for Glide's TranscoderRegistry.Entry: a source class and the class it converts to.
package conversion;

public final class TypePair {
    public final Class<?> source;
    public final Class<?> target;

    public TypePair(Class<?> source, Class<?> target) {
        this.source = source;
        this.target = target;
    }
}
