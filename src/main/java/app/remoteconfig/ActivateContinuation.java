package app.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;

import config.RemoteConfigManager;

/** The last step of the start's fetch: activates the fetched values. */
public final class ActivateContinuation implements SuccessContinuation {
    public final RemoteConfigManager manager;

    public ActivateContinuation(RemoteConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public Object then(Object result) {
        // Runs only after the fetch succeeded, and its result is activate's result.
        return manager.activate();
    }
}
