package app.registry2;

import kotlin.jvm.functions.Function1;

/**
 * One entry that ProviderRegistry.register adds: a class and the function registered for it.
 */
public final class Registration {
    /**
     * Registration only stores the class and its function and checks neither.
     */
    public final Class<?> type;
    public final Function1 initializer;

    public Registration(Class<?> type, Function1 initializer) {
        this.type = type;
        this.initializer = initializer;
    }
}
