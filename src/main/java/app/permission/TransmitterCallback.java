/*
 * Name-dialog listener shared by the receiver screen (index 0) and the transmitter screen (any
 * other index). Entered text is delivered and the screen closed, while cancel only closes the
 * screen.
 */
package app.permission;

import com.seltalor.earspy.wifi.ReceiverFragment;
import com.seltalor.earspy.wifi.TransmitterFragment;

import app.call.CallViewModel;
import app.call.MicViewModel;
import transmitter.NameDialogListener;
import kotlin.jvm.internal.Intrinsics;

public final class TransmitterCallback implements NameDialogListener {
    public final PermissionFragment fragment;
    public final int index;

    public TransmitterCallback(PermissionFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onText(String msg) {
        // Both indexes delegate to handleText, which runs its own switch on the index.
        switch (index) {
            case 0:
                handleText(msg);
                break;
            default:
                handleText(msg);
                break;
        }
    }

    @Override
    public final void onCancel() {
        switch (index) {
            case 0:
                // The fragment is cast by index; pairing index 0 with a fragment that is not a
                // ReceiverFragment throws ClassCastException.
                ReceiverFragment receiverFragment = (ReceiverFragment) fragment;
                receiverFragment.goToMainActivity();
                break;
            default:
                TransmitterFragment transmitterFragment = (TransmitterFragment) fragment;

                transmitterFragment.closeScreen();
                break;
        }
    }

    public final void handleText(String msg) {
        switch (index) {
            case 0:
                ReceiverFragment receiverFragment = (ReceiverFragment) fragment;

                // viewModel must be initialized, or the uninitialized-property error is thrown and
                // the screen stays open.
                MicViewModel micViewModel = receiverFragment.viewModel;
                if (micViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // msg must be non-null here; a null text throws before sendMessage runs and before
                // the screen is left.
                Intrinsics.checkNotNull(msg);
                micViewModel.sendMessage(msg);
                receiverFragment.goToMainActivity();
                break;
            default:
                TransmitterFragment transmitterFragment = (TransmitterFragment) fragment;
                CallViewModel callViewModel = transmitterFragment.viewModel;
                if (callViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                callViewModel.microphone.save(msg);
                transmitterFragment.closeScreen();
                break;
        }
    }

}
