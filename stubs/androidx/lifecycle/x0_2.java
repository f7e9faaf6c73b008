// Stands in for lifecycle's merged Function1 lambda class; L is the is-null predicate of filterNotNull.
package androidx.lifecycle;

public final class x0_2 implements kotlin.jvm.functions.Function1 {
    public static final x0_2 L = new x0_2();

    @Override
    public Object invoke(Object value) {
        return value == null;
    }
}
