package app.remoteconfig;

import c5.h_2;

import config.RemoteConfigManager;

/** The last step of the start's fetch: activates the fetched values. */
public final class RateUsPositiveListener implements h_2 {
    public final RemoteConfigManager manager;

    public RateUsPositiveListener(RemoteConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public Object i(Object result) {
        return manager.activate();
    }
}
