// Stands in for lifecycle's merged Function1 lambda class; IS_NULL is the is-null predicate of filterNotNull.
package androidx.lifecycle;

public final class MergedFunction1 implements kotlin.jvm.functions.Function1 {
    public static final MergedFunction1 IS_NULL = new MergedFunction1();

    @Override
    public Object invoke(Object value) {
        return value == null;
    }
}
