// Stands in for a merged Runnable class; its carousel form (kind 12) refreshes keylines, which the carousel stand-in does not keep, so it does nothing.
package androidx.activity;

public final class PostedTask implements Runnable {
    public final int kind;
    public final Object target;

    public PostedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {}
}
