/*
 * Completion callback that picks its action by index. Index 0 posts work for a receiver fragment
 * to the UI thread. Any other index attaches a click listener of kind 3 to the transmitter
 * fragment's button.
 */
package app.permission;

import android.widget.Button;

import app.audio.RecorderCallback;
import com.bumptech.glide.MergedViewBinding;
import com.seltalor.earspy.wifi.ReceiverFragment;
import com.seltalor.earspy.wifi.TransmitterFragment;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentReadyCallback implements RecorderCallback {
    public final PermissionFragment fragment;
    public final int index;

    public FragmentReadyCallback(PermissionFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onDone() {
        // The stored fragment is cast by index, so index 0 needs a ReceiverFragment and any other
        // index a TransmitterFragment, or a ClassCastException follows.
        switch (index) {
            case 0:
                ReceiverFragment receiverFragment = (ReceiverFragment) fragment;

                Intrinsics.checkNotNullParameter(receiverFragment, "this$0");
                // runOnUiThread runs the runnable at once when already on the UI thread, and
                // otherwise queues it there.
                receiverFragment.requireActivity().runOnUiThread(new androidx.activity.MergedRunnable(28, receiverFragment));
                break;
            default:
                TransmitterFragment transmitterFragment = (TransmitterFragment) fragment;
                Intrinsics.checkNotNullParameter(transmitterFragment, "this$0");
                MergedViewBinding binding = transmitterFragment.binding;
                // Throws when the binding is null, so this branch must run while the fragment's
                // view binding is set.
                Intrinsics.checkNotNull(binding);
                ((Button) binding.c).setOnClickListener(new TransmitterClickListener(transmitterFragment, 3));
                break;
        }
    }

}
