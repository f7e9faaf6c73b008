package a1;

import kotlin.jvm.functions.Function1;

/**
 * The billing model's product-id match, an R8-merged Function1 lambda (kind 3): is the value
 * this product id?
 */
public final class EqualsFunction implements Function1 {
    private final Object target;
    private final int kind;

    /**
     * kind is kept but never read; target must be non-null, and invoke answers with
     * target.equals(value) as a Boolean.
     */
    public EqualsFunction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        return target.equals(value);
    }
}
