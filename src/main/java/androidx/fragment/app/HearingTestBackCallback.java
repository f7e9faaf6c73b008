package androidx.fragment.app;

import androidx.activity.OnBackPressedCallback;

import com.seltalor.earspy.hearingTest.HearingTestNoHeadphonesFragment;
import com.seltalor.earspy.hearingTest.HearingTestSecondFragment;

/**
 * An R8-merged back-press callback (owner, enabled, kind) of the hearing test: back stops the test
 * (3 without headphones, 4 with).
 */
public final class HearingTestBackCallback extends OnBackPressedCallback {
    public final Object owner;
    public final int kind;

    public HearingTestBackCallback(Object owner, boolean enabled, int kind) {
        super(enabled);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        // Any kind other than 3 is treated as the headphones test, so its owner must be a
        // HearingTestSecondFragment; enabled is passed straight through.
        if (kind == 3) {
            ((HearingTestNoHeadphonesFragment) owner).stopTest();
        } else {
            ((HearingTestSecondFragment) owner).stopTest();
        }
    }
}
