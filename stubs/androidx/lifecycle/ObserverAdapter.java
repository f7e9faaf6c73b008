// Stands in for AndroidX Lifecycle's observer adapter: hands each value to a
// Kotlin function.
package androidx.lifecycle;

import kotlin.jvm.functions.Function1;

public final class ObserverAdapter implements Observer {
    private final Function1 function;

    public ObserverAdapter(int kind, Function1 function) {
        this.function = function;
    }

    @Override
    public void onChanged(Object value) {
        function.invoke(value);
    }
}
