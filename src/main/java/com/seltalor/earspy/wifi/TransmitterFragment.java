/*
 * Transmitter screen that sends this device's microphone to receivers and lets the user toggle
 * transmission. onCreateView builds the binding. onViewCreated takes the activity-scoped
 * CallViewModel, sets up its WifiMicrophone with a call session for the room from the arguments,
 * wires click listeners and observes state and level data. setTransmissionState updates the status
 * bar through the host WifiActivity, then the views and transmissionState; the ToneGenerator made
 * in onViewCreated beeps when transmission starts and is released in onDestroy.
 */
package com.seltalor.earspy.wifi;

import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.ViewModelProvider;

import app.audio.petralex.VolumeObserver;
import app.call.ReceiverConnection;
import app.call.TransmitterCallSession;
import app.call.CallViewModel;
import app.call.StateForwarder;
import app.call.WifiMicrophone;
import session.EventSource;
import app.viewmodel.OwnMicViewModel;
import app.permission.FragmentReadyCallback;
import app.permission.PermissionFragment;
import app.permission.TransmitterClickListener;

import com.bumptech.glide.MergedViewBinding;
import com.seltalor.earspy.R;
import com.seltalor.earspy.customViews.CustomProgressBarNoise;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

import store.SessionStore;

public final class TransmitterFragment extends PermissionFragment {

    public static final int DEFAULT_MODE = 0;
    public CallViewModel viewModel;
    public OwnMicViewModel sharedViewModel;
    /**
     * Last value accepted by setTransmissionState; only 0 to 3 are stored, and any other value
     * leaves it unchanged.
     */
    public int transmissionState;
    public MergedViewBinding binding;
    /**
     * Created once per fragment instance and kept across view recreations, so its lifetime follows
     * onDestroy rather than the view.
     */
    public ToneGenerator toneGenerator;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view binding once the view is gone; later binding use before the next
        // onCreateView() would throw.
        binding = null;
    }

    /**
     * Each required child is looked up in order with id updated first, so the thrown exception
     * names exactly the first child that is missing.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_remote_mic, container, false);
        int id = R.id.btn_back_from_remote_mic;
        ImageButton btnBackFromRemoteMic = (ImageButton) ViewBindings.findChildViewById(view, R.id.btn_back_from_remote_mic);
        if (btnBackFromRemoteMic != null) {
            id = R.id.btn_invite_speakers;
            Button btnInviteSpeakers = (Button) ViewBindings.findChildViewById(view, R.id.btn_invite_speakers);
            if (btnInviteSpeakers != null) {
                id = R.id.guideline_remote_mic;
                Guideline guidelineRemoteMic = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline_remote_mic);
                if (guidelineRemoteMic != null) {
                    id = R.id.iv_to_sources_from_remote_mic;
                    ImageButton ivToSourcesFromRemoteMic = (ImageButton) ViewBindings.findChildViewById(view, R.id.iv_to_sources_from_remote_mic);
                    if (ivToSourcesFromRemoteMic != null) {
                        id = R.id.pb_noise_remote_mic;
                        CustomProgressBarNoise pbNoiseRemoteMic = (CustomProgressBarNoise) ViewBindings.findChildViewById(view, R.id.pb_noise_remote_mic);
                        if (pbNoiseRemoteMic != null) {
                            id = R.id.tgl_btn_transmission;
                            ImageView tglBtnTransmission = (ImageView) ViewBindings.findChildViewById(view, R.id.tgl_btn_transmission);
                            if (tglBtnTransmission != null) {
                                id = R.id.toolbar_transmitter;
                                ConstraintLayout toolbarTransmitter = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.toolbar_transmitter);
                                if (toolbarTransmitter != null) {
                                    id = R.id.tv_connected_speakers;
                                    TextView tvConnectedSpeakers = (TextView) ViewBindings.findChildViewById(view, R.id.tv_connected_speakers);
                                    if (tvConnectedSpeakers != null) {
                                        id = R.id.tv_transmission;
                                        TextView tvTransmission = (TextView) ViewBindings.findChildViewById(view, R.id.tv_transmission);
                                        if (tvTransmission != null) {
                                            ConstraintLayout root = (ConstraintLayout) view;
                                            // The root cast assumes the layout's top view is a
                                            // ConstraintLayout; the final argument 3 is passed
                                            // through as is.
                                            binding = new MergedViewBinding(root, btnBackFromRemoteMic, btnInviteSpeakers, guidelineRemoteMic, ivToSourcesFromRemoteMic, pbNoiseRemoteMic, tglBtnTransmission, toolbarTransmitter, tvConnectedSpeakers, tvTransmission, 3);
                                            return root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onViewCreated(final View view, android.os.Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        // Activity-scoped, so other fragments of the same activity see the same CallViewModel and
        // its microphone.
        viewModel = new ViewModelProvider(requireActivity()).get(CallViewModel.class);
        // Create a shared view model for the view and initialize the ToneGenerator instance.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(OwnMicViewModel.class);
        // The null check keeps one generator across view recreations instead of creating a new one
        // each time onViewCreated runs.
        if (toneGenerator == null) toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);

        String room = null;

        // getArguments() is null when the fragment was created without arguments, which leaves
        // room null.
        BaseBundle args = getArguments();
        if (args != null)
            room = args.getString("room");
        // A null or empty room falls back to SessionStore.create(); otherwise the source is built
        // for that room.
        EventSource roomSession = room == null || room.length() == 0 ? SessionStore.create() : SessionStore.join(room);

        WifiMicrophone microphone = viewModel.microphone;

        StateForwarder sender = new StateForwarder(viewModel);

        // init receives the first forwarder, a TransmitterCallSession bound to the chosen room
        // with FragmentReadyCallback code 1, and the view model's executor.
        microphone.init(sender, new TransmitterCallSession(requireContext(), viewModel, roomSession, new FragmentReadyCallback(this, 1)),
                viewModel.executor);
        // After init, a second forwarder replaces the microphone's stateForwarder, and the loop
        // repoints each connection already in connections to it, so the microphone and all
        // existing connections report through one forwarder.
        StateForwarder channel = new StateForwarder(viewModel);
        microphone.stateForwarder = channel;

        for (ReceiverConnection connection : microphone.connections.values()) {
            connection.channel = microphone.stateForwarder;
        }

        ((ImageButton) binding.e).setOnClickListener(new TransmitterClickListener(this, 0));
        ((ImageButton) binding.b).setOnClickListener(new TransmitterClickListener(this, 1));
        ((ImageView) binding.g).setOnClickListener(new TransmitterClickListener(this, 2));

        // Both observers use the view lifecycle owner, so they detach in onDestroyView before
        // binding is cleared.
        viewModel.stateData.observe(getViewLifecycleOwner(), new VolumeObserver(6, this));

        viewModel.levelData.observe(getViewLifecycleOwner(), level -> ((CustomProgressBarNoise) binding.f).setProgress(level));

        // Called last so the views, status bar and transmissionState start in mode 0 once the
        // binding and listeners exist.
        setTransmissionState(DEFAULT_MODE);
    }

    /**
     * Closes the hosting activity, not just this fragment, and plays the slide-left transition.
     */
    public final void closeScreen() {
        // Finish the current activity and animate the transition.
        requireActivity().finish();
        requireActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_rigth);
    }

    /**
     * Status bar first, then views by state: 0 and 3 show binding.c and binding.j with the
     * unchecked icon; 1 beeps, hides binding.c and sets the finish text with the checked icon; 2
     * hides binding.c and sets the start text with the unchecked icon.
     */
    public final void setTransmissionState(int state) {

        // getActivity() can be null once the fragment is detached, so the status bar is updated
        // only when an activity is present.
        WifiActivity activity = (WifiActivity) getActivity();

        // Only state 1 turns the active status bar on; every other value, including unknown ones,
        // turns it off. Example: setTransmissionState(7) sets the inactive status bar but matches
        // no case, so views and transmissionState stay as they were.
        if (state == 1) {
            if (activity != null)
                activity.updateStatusBar(true);
        } else {
            if (activity != null)
                activity.updateStatusBar(false);
        }

        // The text on binding.j is not reset for 0 and 3, so it keeps whatever text the last state
        // 1 or 2 set.
        switch (state) {
            case 0:
            case 3:
                ((Button) binding.c).setVisibility(View.VISIBLE);
                ((TextView) binding.j).setVisibility(View.VISIBLE);
                ((ImageView) binding.g).setImageResource(R.drawable.svg_remote_mic_unchecked);
                transmissionState = state;
                return;
            case 1:
                // A 150 ms beep plays only when transmission starts.
                toneGenerator.startTone(ToneGenerator.TONE_CDMA_PIP, 150);
                ((Button) binding.c).setVisibility(View.INVISIBLE);
                ((TextView) binding.j).setText(R.string.click_to_finish_transmission);
                ((ImageView) binding.g).setImageResource(R.drawable.svg_remote_mic_checked);
                transmissionState = state;
                return;
            case 2:
                ((Button) binding.c).setVisibility(View.INVISIBLE);
                ((TextView) binding.j).setText(R.string.click_to_start_transmission);
                ((ImageView) binding.g).setImageResource(R.drawable.svg_remote_mic_unchecked);
                transmissionState = state;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Frees the native tone resources once the fragment itself is destroyed; onDestroyView
        // does not touch the generator.
        toneGenerator.release();
    }
}
