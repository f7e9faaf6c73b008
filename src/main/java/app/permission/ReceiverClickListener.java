package app.permission;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.benefits.CancelDialogListener;
import app.benefits.DialogClickListener;
import app.call.MicViewModel;
import app.widget.FragmentStartBinding;
import kotlin.Pair;
import com.seltalor.earspy.R;
import com.seltalor.earspy.wifi.ReceiverFragment;
import intrinsics.Intrinsics;

/**
 * One listener class shared by several receiver buttons; index picks the button's action.
 */
public final class ReceiverClickListener implements View.OnClickListener {
    public final ReceiverFragment fragment;
    public final int index;

    public ReceiverClickListener(ReceiverFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The cases end in break or return, so no branch falls through to the next.
        switch (index) {
            case 0:
                Intrinsics.checkNotNullParameter("this$0", fragment);
                int i2 = fragment.state;
                // State 0 leaves the screen at once; states 3 and 4 go to recording without
                // asking; any other state asks for confirmation first.
                if (i2 != 0) {
                    if (i2 == 3 || i2 == 4) {
                        ReceiverFragment.startRecording(fragment);
                        break;
                    } else {
                        String string = fragment.requireActivity().getResources().getString(R.string.yes);
                        Intrinsics.checkNotNullExpressionValue("requireActivity().resour\u2026s.getString(R.string.yes)", string);
                        String string2 = fragment.requireActivity().getResources().getString(R.string.no);
                        Intrinsics.checkNotNullExpressionValue("requireActivity().resources.getString(R.string.no)", string2);
                        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
                        builder.setTitle(R.string.cancel_transfer);
                        builder.setPositiveButton(string, new DialogClickListener(3, fragment));
                        // The negative button only closes the dialog, so a transfer keeps running
                        // unless the user confirms.
                        builder.setNegativeButton(string2, new CancelDialogListener(12));
                        builder.create().show();
                        break;
                    }
                } else {
                    fragment.goToMainActivity();
                    break;
                }
            case 1:
                Intrinsics.checkNotNullParameter("this$0", fragment);
                int i4 = fragment.state;
                // States 1 and 3 pause services and states 2 and 4 resume them, so one button
                // toggles; state 0 does nothing.
                if (i4 == 1) {
                    MicViewModel middlewareWebRTC = fragment.viewModel;
                    if (middlewareWebRTC == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    middlewareWebRTC.pauseServices();
                    return;
                }
                if (i4 == 2) {
                    MicViewModel middlewareWebRTC2 = fragment.viewModel;
                    if (middlewareWebRTC2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    middlewareWebRTC2.resumeServices();
                    return;
                }
                if (i4 != 3) {
                    if (i4 != 4) {
                        return;
                    }
                    MicViewModel middlewareWebRTC3 = fragment.viewModel;
                    if (middlewareWebRTC3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    middlewareWebRTC3.resumeServices();
                    return;
                }
                MicViewModel middlewareWebRTC4 = fragment.viewModel;
                if (middlewareWebRTC4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                middlewareWebRTC4.pauseServices();
                return;
            case 2:
                Intrinsics.checkNotNullParameter("this$0", fragment);
                // In state 0 nothing is playing, so the toggle is reset and the user is told to
                // start reproduction first.
                if (fragment.state != 0) {
                    FragmentStartBinding binding_ = fragment.binding;
                    Intrinsics.checkNotNull(binding_);
                    // Unchecked first, then set from isRecording, so the switch always ends
                    // matching the model.
                    binding_.tglBtnRecording.setChecked(false);
                    // Any active state other than 3 starts playback and moves to state 3; state 3
                    // pauses and moves to state 4, then records.
                    if (fragment.state != 3) {
                        MicViewModel middlewareWebRTC6 = fragment.viewModel;
                        if (middlewareWebRTC6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        middlewareWebRTC6.playback();
                        FragmentStartBinding binding2 = fragment.binding;
                        Intrinsics.checkNotNull(binding2);
                        MicViewModel middlewareWebRTC7 = fragment.viewModel;
                        if (middlewareWebRTC7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        binding2.tglBtnRecording.setChecked(middlewareWebRTC7.isRecording());
                        fragment.setReproductionState(3);
                        break;
                    } else {
                        MicViewModel middlewareWebRTC8 = fragment.viewModel;
                        if (middlewareWebRTC8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        middlewareWebRTC8.pauseServices();
                        FragmentStartBinding binding3 = fragment.binding;
                        Intrinsics.checkNotNull(binding3);
                        MicViewModel middlewareWebRTC9 = fragment.viewModel;
                        if (middlewareWebRTC9 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        binding3.tglBtnRecording.setChecked(middlewareWebRTC9.isRecording());
                        fragment.setReproductionState(4);
                        ReceiverFragment.startRecording(fragment);
                        break;
                    }
                } else {
                    FragmentStartBinding binding4 = fragment.binding;
                    Intrinsics.checkNotNull(binding4);
                    binding4.tglBtnRecording.setChecked(false);
                    Toast.makeText(fragment.getContext(), fragment.getString(R.string.start_reproduction), 0).show();
                    break;
                }
            default:
                Intrinsics.checkNotNullParameter("this$0", fragment);
                // Opens the customization screen with a "wifi" argument telling it where it was
                // opened from.
                Bundle bundle = androidx.core.os.BundleKt.bundleOf(new Pair("wifi", "openTest"));
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(R.id.customizationFragment2, bundle);
                break;
        }
    }
}
