// Stands in for Firebase's executors registrar: the background, blocking and lite executors.
package com.google.firebase.concurrent;

import java.util.concurrent.Executors;
import java.util.function.Supplier;

public final class ExecutorsRegistrar {
    public static final Supplier a = Executors::newSingleThreadExecutor;
    public static final Supplier b = Executors::newSingleThreadExecutor;
    public static final Supplier c = Executors::newSingleThreadExecutor;
}
