// Stands in for kotlin.coroutines.Continuation under the name app/flow uses (f = resumeWith); hands on to it.
package t8;

public interface e_2<T> extends kotlin.coroutines.Continuation<T> {
    default void f(Object result) {
        resumeWith(result);
    }
}
