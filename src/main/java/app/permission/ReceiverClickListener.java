/*
 * One click listener for four controls of the receiver screen, picked by index and driven by the
 * fragment's integer state. Index 0 leaves or asks to cancel. Index 1 pauses or resumes the view
 * model's services. Index 2 drives the recording toggle. Any other index navigates to the
 * customization screen with a bundle. State 0 is the only value in which index 2 refuses to act.
 */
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
import kotlin.jvm.internal.Intrinsics;

public final class ReceiverClickListener implements View.OnClickListener {
    public final ReceiverFragment fragment;
    /**
     * Selects which branch onClick runs; every value above 2 goes to the navigation branch.
     */
    public final int index;

    public ReceiverClickListener(ReceiverFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // State 0 leaves at once, states 3 and 4 start recording, and any other nonzero
                // state asks for confirmation through a dialog first.
                int state = fragment.state;
                if (state != 0) {
                    if (state == 3 || state == 4) {
                        ReceiverFragment.startRecording(fragment);
                        break;
                    } else {
                        // Both button labels are loaded and checked non-null before the dialog is
                        // built; the positive DialogClickListener of kind 3 acts on the fragment,
                        // while the negative CancelDialogListener of kind 12 gets no fragment.
                        String yes = fragment.requireActivity().getResources().getString(R.string.yes);
                        Intrinsics.checkNotNullExpressionValue(yes, "requireActivity().resour\u2026s.getString(R.string.yes)");
                        String no = fragment.requireActivity().getResources().getString(R.string.no);
                        Intrinsics.checkNotNullExpressionValue(no, "requireActivity().resources.getString(R.string.no)");
                        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
                        builder.setTitle(R.string.cancel_transfer);
                        builder.setPositiveButton(yes, new DialogClickListener(3, fragment));
                        builder.setNegativeButton(no, new CancelDialogListener(12));
                        builder.create().show();
                        break;
                    }
                } else {
                    // In state 0 goToMainActivity is the only action, with no dialog.
                    fragment.goToMainActivity();
                    break;
                }
            case 1:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                int currentState = fragment.state;
                // States map to actions: 1 and 3 pause the services, 2 and 4 resume them, and 0 or
                // any other value does nothing.
                if (currentState == 1) {
                    // viewModel is late-initialized; each branch throws the uninitialized-property
                    // error if it is still null, before any service call.
                    MicViewModel micViewModel = fragment.viewModel;
                    if (micViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    micViewModel.pauseServices();
                    return;
                }
                if (currentState == 2) {
                    MicViewModel micViewModel2 = fragment.viewModel;
                    if (micViewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    micViewModel2.resumeServices();
                    return;
                }
                if (currentState != 3) {
                    if (currentState != 4) {
                        return;
                    }
                    MicViewModel micViewModel3 = fragment.viewModel;
                    if (micViewModel3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    micViewModel3.resumeServices();
                    return;
                }
                MicViewModel micViewModel4 = fragment.viewModel;
                if (micViewModel4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                micViewModel4.pauseServices();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // In state 0 the toggle is forced back to unchecked and only a toast is shown; in
                // any other state the toggle is first unchecked, then reset from the model.
                if (fragment.state != 0) {
                    FragmentStartBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    // The toggle is unchecked first and later set from the view model's
                    // isRecording, so its checked state follows the model rather than the tap.
                    binding.tglBtnRecording.setChecked(false);
                    // Outside state 3 this calls playback and moves to state 3; in state 3 it
                    // pauses services, moves to state 4 and starts recording, e.g. state 1 goes to
                    // 3, and state 3 goes to 4.
                    if (fragment.state != 3) {
                        MicViewModel micViewModel6 = fragment.viewModel;
                        if (micViewModel6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        // playback is called before the toggle is synced, so isRecording is read
                        // after that call.
                        micViewModel6.playback();
                        FragmentStartBinding binding2 = fragment.binding;
                        Intrinsics.checkNotNull(binding2);
                        MicViewModel micViewModel7 = fragment.viewModel;
                        if (micViewModel7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        binding2.tglBtnRecording.setChecked(micViewModel7.isRecording());
                        fragment.setReproductionState(3);
                        break;
                    } else {
                        MicViewModel micViewModel8 = fragment.viewModel;
                        if (micViewModel8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        micViewModel8.pauseServices();
                        FragmentStartBinding binding3 = fragment.binding;
                        Intrinsics.checkNotNull(binding3);
                        MicViewModel micViewModel9 = fragment.viewModel;
                        if (micViewModel9 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        binding3.tglBtnRecording.setChecked(micViewModel9.isRecording());
                        fragment.setReproductionState(4);
                        ReceiverFragment.startRecording(fragment);
                        break;
                    }
                } else {
                    FragmentStartBinding binding4 = fragment.binding;
                    Intrinsics.checkNotNull(binding4);
                    binding4.tglBtnRecording.setChecked(false);
                    Toast.makeText(fragment.getContext(), fragment.getString(R.string.start_reproduction), Toast.LENGTH_SHORT).show();
                    break;
                }
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The bundle carries the pair wifi to openTest as the argument for the
                // customization destination.
                Bundle bundle = androidx.core.os.BundleKt.bundleOf(new Pair("wifi", "openTest"));
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(R.id.customizationFragment2, bundle);
                break;
        }
    }
}
