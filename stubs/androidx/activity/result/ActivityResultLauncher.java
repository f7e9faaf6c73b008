// Stand-in for AndroidX Activity's ActivityResultLauncher.
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
    public abstract void launch(I input);

    /**
     * Does nothing in this stub; in AndroidX it unregisters the callback from its registry.
     */
    public void unregister() {
    }
}
