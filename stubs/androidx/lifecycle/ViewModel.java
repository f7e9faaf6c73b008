// Stand-in for AndroidX Lifecycle's ViewModel.
package androidx.lifecycle;

public abstract class ViewModel {

    protected void onCleared() {
    }

    /** Called by the store when its owner is finished for good. */
    public final void clear() {
        onCleared();
    }
}
