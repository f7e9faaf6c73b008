package app.compat;

/**
 * What a back gesture runs once BackCallbackCompat has registered it.
 */
public interface BackCallback {
    /**
     * Runs on every back gesture while the callback stays registered.
     */
    void onBackPressed();
}
