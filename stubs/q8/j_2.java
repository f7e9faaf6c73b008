// Stands in for kotlin.Unit under the name app/flow uses (a = INSTANCE); hands on to it.
package q8;

public final class j_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
