// Stands in for kotlinx's DisposeOnCancel: disposes its handle when the continuation is cancelled.
package i9;

public final class d_2 {
    public final int kind;
    public final e0_2 handle;

    public d_2(int kind, e0_2 handle) {
        this.kind = kind;
        this.handle = handle;
    }

    public void invoke(Throwable cause) {
        handle.dispose();
    }
}
