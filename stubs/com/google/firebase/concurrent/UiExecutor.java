// Stands in for Firebase's UiExecutor: the main-thread executor that ExecutorsRegistrar gives beside
// its background, lite and blocking ones (a singleton value here).
package com.google.firebase.concurrent;

public final class UiExecutor {
    public static final UiExecutor INSTANCE = new UiExecutor();
}
