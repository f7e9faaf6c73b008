package a1;

import kotlin.jvm.functions.Function1;

/**
 * The billing model's product-id match under its R8-merged lambda name (kind 3): is the value
 * this product id?
 */
public final class s_2 implements Function1 {
    private final Object target;
    private final int kind;

    public s_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        return target.equals(value);
    }
}
