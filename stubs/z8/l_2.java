// Stands in for kotlin.jvm.functions.Function1 under the name sequence/ uses (h = invoke); hands on to it.
package z8;

public interface l_2 extends kotlin.jvm.functions.Function1 {
    default Object h(Object value) {
        return invoke(value);
    }
}
