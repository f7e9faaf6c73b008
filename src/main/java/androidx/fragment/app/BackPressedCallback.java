package androidx.fragment.app;

import androidx.activity.OnBackPressedCallback;

import app.benefits.BenefitsFragment;

/** Back on the benefits screen closes it, the same way as its close button. */
public final class BackPressedCallback extends OnBackPressedCallback {
    public final BenefitsFragment fragment;

    public BackPressedCallback(BenefitsFragment fragment) {
        // Enabled from creation, so back is intercepted as soon as the callback is registered.
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        fragment.closeBenefits(fragment.startOpen);
    }
}
