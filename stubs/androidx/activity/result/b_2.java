// Stands in for activity's ActivityResultCallback under the name TaskDispatcher implements (d = onActivityResult); hands on to it.
package androidx.activity.result;

public interface b_2 extends ActivityResultCallback {
    void d(Object result);

    @Override
    default void onActivityResult(Object result) {
        d(result);
    }
}
