// Stands in for Firebase's executors registrar: the background, blocking and lite executors.
package com.google.firebase.concurrent;

import java.util.concurrent.Executors;
import java.util.function.Supplier;

public final class ExecutorsRegistrar {
    public static final Supplier BG_EXECUTOR = Executors::newSingleThreadExecutor;
    public static final Supplier BLOCKING_EXECUTOR = Executors::newSingleThreadExecutor;
    public static final Supplier LITE_EXECUTOR = Executors::newSingleThreadExecutor;
}
