package app.fetch;

import app.config.FetchHandler;
import app.tasks.TaskHandle;

import java.util.Map;

/** After the installation id is known, fetches the config values with it. */
public final class FetchContinuation implements TaskHandle.Continuation {
    public final FetchHandler handler;
    public final long minimumFetchInterval;
    public final Map customHeaders;

    public FetchContinuation(FetchHandler handler, long minimumFetchInterval, Map customHeaders) {
        this.handler = handler;
        this.minimumFetchInterval = minimumFetchInterval;
        this.customHeaders = customHeaders;
    }

    @Override
    public TaskHandle then(TaskHandle installationId) throws Exception {
        // A failed id lookup fails this step with the same exception, so fetch never runs without
        // an id.
        if (!installationId.isSuccessful()) {
            throw installationId.getException();
        }
        // The result is the installation id as a String; fetch may return the cached set without
        // contacting the server.
        return handler.fetch((String) installationId.getResult(), minimumFetchInterval, customHeaders);
    }
}
