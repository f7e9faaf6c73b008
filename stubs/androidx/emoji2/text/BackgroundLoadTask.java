// Stands in for emoji2's background font load; there is no emoji font provider here, so the load ends at once.
package androidx.emoji2.text;

import java.util.concurrent.ThreadPoolExecutor;

public final class BackgroundLoadTask implements Runnable {
    public final Object loader;
    public final MetadataRepoLoaderCallback loaderCallback;
    public final ThreadPoolExecutor executor;
    public final int kind;

    public BackgroundLoadTask(Object loader, MetadataRepoLoaderCallback loaderCallback, ThreadPoolExecutor executor, int kind) {
        this.loader = loader;
        this.loaderCallback = loaderCallback;
        this.executor = executor;
        this.kind = kind;
    }

    @Override
    public void run() {
        executor.shutdown();
    }
}
