package androidx.activity;

import com.seltalor.earspy.wifi.ReceiverFragment;

import recordlist.RecordsViewModel;

/**
 * An R8-merged Runnable (kind, target) of the app: kind 27 loads the records list, 28 tells the
 * receiver screen that its speaker is ready.
 */
public final class MergedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public MergedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // Every kind other than 28 takes the default branch, so its target must be a
        // RecordsViewModel or run throws ClassCastException.
        switch (kind) {
            case 28:
                ((ReceiverFragment) target).onSpeakerReady();
                break;
            default:
                ((RecordsViewModel) target).load();
                break;
        }
    }
}
