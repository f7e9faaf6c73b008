// Stands in for AndroidX Transformations.map's lambda: sets the mapped value on the result.
package androidx.lifecycle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MappedValueSetter implements Function1 {
    private final MediatorLiveData result;
    private final Function1 mapper;

    public MappedValueSetter(MediatorLiveData result, int kind, Function1 mapper) {
        this.result = result;
        this.mapper = mapper;
    }

    @Override
    public Object invoke(Object value) {
        result.setValue(mapper.invoke(value));
        return Unit.INSTANCE;
    }
}
