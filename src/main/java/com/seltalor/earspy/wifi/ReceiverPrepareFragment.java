/*
 * Receiver setup screen that shows the current Wi-Fi network name, a list area for transmitters
 * and buttons to invite or become a transmitter. onCreateView builds the binding from the inflated
 * layout. onViewCreated then fetches the activity-scoped WifiViewModel and AudioCallController,
 * observes their live data for the view's lifetime, wires click listeners, shows the empty state
 * and starts discovery on both. setListVisibility switches between the empty-state and list
 * layouts, and onDestroyView drops the binding, so binding use is valid only between onCreateView
 * and onDestroyView.
 */
package com.seltalor.earspy.wifi;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.petralex.PetralexSettingObserver;
import app.audio.petralex.VolumeObserver;

import app.call.AudioCallController;
import app.call.WifiViewModel;

import app.permission.PermissionFragment;
import app.permission.PrepareClickListener;

import com.seltalor.earspy.R;

import app.views.FragmentWifiReceiverPrepareBinding;

import kotlin.jvm.internal.Intrinsics;

import splash.ComponentDispatcher;

import androidx.viewbinding.ViewBindings;

public final class ReceiverPrepareFragment extends PermissionFragment {

    /**
     * Used both as the close button's listener code and as the state that shows the
     * no-transmitters layout.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Both view models come from the activity's ViewModelProvider, so every fragment of the same
     * activity shares these instances and they outlive this fragment's view.
     */
    public WifiViewModel viewModel;
    public AudioCallController audioCallController;
    /**
     * Set in onCreateView and cleared in onDestroyView; null outside that span.
     */
    public FragmentWifiReceiverPrepareBinding binding;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops references to the destroyed view hierarchy so the fragment, which can outlive its
        // view, does not hold on to it.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        // requireActivity() throws IllegalStateException if the fragment is not attached.
        viewModel = new ViewModelProvider(requireActivity()).get(WifiViewModel.class);
        audioCallController = new ViewModelProvider(requireActivity()).get(AudioCallController.class);

        // Observers are tied to getViewLifecycleOwner(), so they stop with this view and are not
        // attached twice across view recreations.
        viewModel.connectionLive.observe(getViewLifecycleOwner(), new VolumeObserver(5, this));

        viewModel.statusLive.observe(getViewLifecycleOwner(), new PetralexSettingObserver(10));

        // Relies on binding already set by onCreateView, which runs before this method.
        TextView listText = (TextView) binding.tvWifiName;
        // The text is the list_mics string formatted with the SSID that the system WifiManager
        // reports for the current connection.
        WifiManager wifiManager = (WifiManager) requireActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        listText.setText(getResources().getString(R.string.list_mics,
                wifiManager.getConnectionInfo().getSSID()));

        // Handle the close button click event.
        ((ImageButton) binding.ivClose).setOnClickListener(new PrepareClickListener(this, DEFAULT_VALUE));

        // The divider drawable is applied only when the resource resolves; otherwise the
        // decoration keeps its default divider.
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(requireContext());
        Drawable divider = ResourcesCompat.getDrawable(getResources(), R.drawable.divider_rv_phones, null);
        if (divider != null) {
            dividerDecoration.setDrawable(divider);
        }
        ((RecyclerView) binding.rvWifiName).addItemDecoration(dividerDecoration);
        RecyclerView recyclerView = (RecyclerView) binding.rvWifiName;
        recyclerView.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));

        ((Button) binding.btnInviteTransmitter).setOnClickListener(new PrepareClickListener(this, 1));
        ((Button) binding.btnBecomeTransmitter).setOnClickListener(new PrepareClickListener(this, 2));

        // Starts with the empty-state layout shown and the list layout hidden until discovery
        // reports otherwise.
        setListVisibility(DEFAULT_VALUE);

        // Discovery starts on both view models each time the view is created, after the observers
        // and click listeners have been set up.
        viewModel.startDiscovery(requireContext(), new ComponentDispatcher(6));
        audioCallController.startDiscovery(requireContext(), new ComponentDispatcher(7));
    }

    /**
     * 0 shows the no-transmitters layout, 1 shows the transmitter list; any other value changes
     * nothing.
     */
    public final void setListVisibility(int state) {
        // Example: setListVisibility(1) shows the list and hides the empty-state layout with
        // INVISIBLE, so it keeps its place in the layout; setListVisibility(5) matches no case and
        // leaves both as they were.
        switch (state) {
            case 0:
                ((ConstraintLayout) binding.layoutNoTransmitters).setVisibility(View.VISIBLE);
                ((ConstraintLayout) binding.layoutListOfTransmitters).setVisibility(View.INVISIBLE);
                break;
            case 1:
                ((ConstraintLayout) binding.layoutNoTransmitters).setVisibility(View.INVISIBLE);
                ((ConstraintLayout) binding.layoutListOfTransmitters).setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Inflates without attaching to container, since the fragment manager attaches the returned
     * root itself, then looks up each required child in turn and stops at the first one missing.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_wifi_receiver_prepare, container, false);
        // id always holds the resource ID being looked up, so a failed lookup leaves it naming
        // that view; for example, if iv_close is absent, id was set to R.id.iv_close just before
        // and the exception reports it.
        int id = R.id.btn_become_transmitter;
        Button buttonBecomeTransmitter = (Button) ViewBindings.findChildViewById(view, R.id.btn_become_transmitter);
        if (buttonBecomeTransmitter != null) {
            id = R.id.btn_invite_transmitter;
            Button buttonInviteTransmitter = (Button) ViewBindings.findChildViewById(view, R.id.btn_invite_transmitter);
            if (buttonInviteTransmitter != null) {
                id = R.id.guidelin_start;
                Guideline guidelinStart = (Guideline) ViewBindings.findChildViewById(view, R.id.guidelin_start);
                if (guidelinStart != null) {
                    id = R.id.guideline_end;
                    Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline_end);
                    if (guidelineEnd != null) {
                        id = R.id.iv_close;
                        ImageButton ivClose = (ImageButton) ViewBindings.findChildViewById(view, R.id.iv_close);
                        if (ivClose != null) {
                            id = R.id.layout_list_of_transmitters;
                            ConstraintLayout layoutListOfTransmitters = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layout_list_of_transmitters);
                            if (layoutListOfTransmitters != null) {
                                id = R.id.layout_no_transmitters;
                                ConstraintLayout layoutNoTransmitters = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layout_no_transmitters);
                                if (layoutNoTransmitters != null) {
                                    id = R.id.rv_wifi_name;
                                    RecyclerView rvWifiName = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_wifi_name);
                                    if (rvWifiName != null) {
                                        id = R.id.toolbar_prepare;
                                        ConstraintLayout toolbarPrepare = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.toolbar_prepare);
                                        if (toolbarPrepare != null) {
                                            id = R.id.tv_no_transmitters;
                                            TextView tvNoTransmitters = (TextView) ViewBindings.findChildViewById(view, R.id.tv_no_transmitters);
                                            if (tvNoTransmitters != null) {
                                                id = R.id.tv_wifi_name;
                                                TextView tvWifiName = (TextView) ViewBindings.findChildViewById(view, R.id.tv_wifi_name);
                                                if (tvWifiName != null) {
                                                    // The root cast assumes the layout's top view is a
                                                    // ConstraintLayout; the final argument 3 is passed
                                                    // through as is.
                                                    binding = new FragmentWifiReceiverPrepareBinding((ConstraintLayout) view,
                                                            buttonBecomeTransmitter,
                                                            buttonInviteTransmitter,
                                                            guidelinStart,
                                                            guidelineEnd,
                                                            ivClose,
                                                            layoutListOfTransmitters,
                                                            layoutNoTransmitters,
                                                            rvWifiName,
                                                            toolbarPrepare,
                                                            tvNoTransmitters,
                                                            tvWifiName,
                                                            3);
                                                    // Throws NullPointerException naming binding.root if
                                                    // the binding has no root view.
                                                    Intrinsics.checkNotNullExpressionValue(binding.root, "binding.root");
                                                    return binding.root;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the remembered ID
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
