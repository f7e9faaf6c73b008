/*
 * Click handler for one list row. It navigates from the prepare screen to the receiver screen,
 * then asks the fragment's WifiViewModel to connect to the name stored at this row's position in
 * the adapter.
 */
package app.permission;

import android.view.View;

import com.seltalor.earspy.R;
import com.seltalor.earspy.wifi.ReceiverPrepareFragment;

import app.call.WifiViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class InviteClickListener implements View.OnClickListener{
    public final ReceiverPrepareFragment fragment;
    public final WifiListAdapter adapter;
    public final int position;

    public InviteClickListener(ReceiverPrepareFragment fragment, WifiListAdapter adapter, int position) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "this$1");
        // Navigation is requested before the view model is checked, so it has already happened
        // even if the next step throws.
        androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(R.id.action_receiverPrepareFragment_to_receiverFragment,null);
        WifiViewModel viewModel = fragment.viewModel;
        // viewModel is late-initialized; while it is still null the Kotlin runtime's
        // uninitialized-property error is thrown instead of connecting.
        if (viewModel != null) {
            viewModel.connect(adapter.names[position],null);
        }else{
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }
}
