// Stands in for lifecycle's merged Function0 lambda class; the seed form returns the value it holds.
package androidx.lifecycle;

public final class MergedFunction0 implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object value;

    public MergedFunction0(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object invoke() {
        return value;
    }
}
