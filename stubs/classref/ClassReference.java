// Stands in for kotlin.jvm.internal.ClassReference (a KClass) under the name app/registry2 uses; javaType gives its Java class.
package classref;

public final class ClassReference {
    private final Class<?> jClass;

    public ClassReference(Class<?> jClass) {
        this.jClass = jClass;
    }

    public Class<?> javaType() {
        return jClass;
    }
}
