// Stands in for kotlin.coroutines.jvm.internal.ContinuationImpl under the name app/flow uses (j = invokeSuspend); hands on to it.
package v8;

public abstract class c_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl implements t8.e_2<Object> {
    public c_2(t8.e_2 completion) {
        super(completion);
    }

    public abstract Object j(Object result);

    @Override
    protected Object invokeSuspend(Object result) {
        return j(result);
    }
}
