/*
 * Host activity for the Wi-Fi transmitter and receiver screens. onCreate keeps the screen on,
 * builds the binding, releases an active audio engine and starts the nav host on an empty graph;
 * handleInviteIntent then picks the transmitter or receiver graph from the launch intent.
 * onActivityResult moves from the receiver prepare screen to the receiver screen with the current
 * room, and updateStatusBar is the hook fragments call to show or hide the active-state warning.
 */
package com.seltalor.earspy.wifi;

import androidx.core.content.res.ResourcesCompat;

import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;
import androidx.navigation.NavController;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.audio.petralex.PetralexManager;
import app.audio.petralex.PetralexHelper;
import app.audio2.VolumeHelper;
import app.binding.WarningBinding;
import app.audio3.AudioRouter;

import com.seltalor.earspy.R;

import androidx.appcompat.app.AppCompatActivity;

import store.SessionStore;

public final class WifiActivity extends AppCompatActivity {

    /**
     * Set in onCreate; updateStatusBar throws if it runs before that.
     */
    public WarningBinding binding;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are ignored, and navigation happens only while the nav host shows
        // receiverPrepareFragment, because the action used below starts from that destination.
        if (requestCode == 13) {
            NavController controller = Navigation.findNavController(this, R.id.nav_host_wifi);
            NavDestination currentDestination = controller.getCurrentDestination();
            boolean result;
            if (currentDestination != null && currentDestination.getId() == R.id.receiverPrepareFragment) {
                result = true;
            } else {
                result = false;
            }
            if (result) {
                NavController controller2 = Navigation.findNavController(this, R.id.nav_host_wifi);
                Bundle args = new Bundle();
                // The receiver screen joins the room the invite was shared for.
                args.putString("room", SessionStore.current().roomId);
                controller2.navigate(R.id.action_receiverPrepareFragment_to_receiverFragment, args);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The flag is added before super.onCreate and setContentView, so the screen stays on for
        // the whole activity.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_wifi, null, false);
        // id names the one required child so the exception below can report its resource name if
        // it is missing.
        int id = R.id.tv_warning;
        TextView warningView = view.findViewById(R.id.tv_warning);
        if (warningView != null) {
            ConstraintLayout layout = (ConstraintLayout) view;
            binding = new WarningBinding(layout, warningView);
            setContentView(layout);

            PetralexHelper engineHelper = PetralexHelper.instance;
            PetralexManager audioEngine = PetralexManager.instance;
            // Example: if the engine is active and nativeRelease() returns true, active becomes
            // false; if it returns false, active stays true. Either way the wired-headset setting
            // is then chosen from the AudioRouter state.
            if (audioEngine.active) {
                audioEngine.active = !audioEngine.bridge.nativeRelease();
                if (AudioRouter.INSTANCE.state == 2) {
                    VolumeHelper.setWiredHeadset(1);
                } else {
                    VolumeHelper.setWiredHeadset(0);
                }
            }


            // Runs after setContentView, because findNavController needs the nav host view to be
            // in the activity's layout.
            NavController controller = Navigation.findNavController(this, R.id.nav_host_wifi);
            // Starts on the empty graph; handleInviteIntent() later swaps in the graph selected by
            // the invite extra.
            controller.setGraph(controller.getNavInflater()
                    .inflate(R.navigation.nav_graph_empty), null);
            return;
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    /**
     * Reads the invite extra: transmitter loads the transmitter graph with all extras as start
     * arguments; receiver loads the receiver graph at its default start when room is missing or
     * empty, otherwise at receiverFragment with the extras; a null or other value leaves the graph
     * unchanged.
     */
    public final void handleInviteIntent() {
        NavController controller = Navigation.findNavController(this, R.id.nav_host_wifi);
        Bundle extras = getIntent().getExtras();
        NavController controller2 = Navigation.findNavController(this, R.id.nav_host_wifi);
        String invite = extras != null ? extras.getString("invite") : null;
        if (invite != null) {
            // hashCode only narrows the case; the equals check confirms the exact string, since
            // different strings can share a hash.
            switch (invite.hashCode()) {
                case -1804619919:
                    if (invite.equals("transmitter")) {
                        controller.setGraph(controller.getNavInflater()
                                .inflate(R.navigation.nav_graph_transmitter), extras);
                        return;
                    }
                    return;
                case -808719889:
                    if (invite.equals("receiver")) {
                        String room = extras.getString("room");
                        // Example: room "" or no room extra gives the receiver graph's default
                        // start with no arguments, while a non-empty room starts straight at
                        // receiverFragment.
                        boolean result = room == null || room.length() == 0;
                        if (result) {
                            NavController controller3 = Navigation.findNavController(this, R.id.nav_host_wifi);
                            controller3.setGraph(controller3.getNavInflater().
                                    inflate(R.navigation.nav_graph_receiver), null);
                            return;
                        }
                        NavGraph graph = controller2.getNavInflater()
                                .inflate(R.navigation.nav_graph_receiver);
                        // Changing the start destination before setGraph makes the graph open
                        // directly at receiverFragment.
                        graph.setStartDestination(R.id.receiverFragment);
                        NavController controller4 = Navigation.findNavController(this, R.id.nav_host_wifi);
                        controller4.setGraph(graph, getIntent().getExtras());
                        return;
                    }
                    return;
            }
        }
    }

    /**
     * true gives the accent status bar colour and a visible warning, false the primary colour and
     * an invisible warning; TransmitterFragment passes true only for transmission state 1.
     */
    public final void updateStatusBar(boolean activeMode) {
        TextView textView;
        if (activeMode) {
            getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(),
                    R.color.colorAccent, null));
            WarningBinding binding2 = binding;
            if (binding2 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                // Never reached, as throwUninitializedPropertyAccessException throws; this only
                // satisfies flow analysis for an unset binding.
                throw null;
            }
            textView = binding2.warningView;
            // INVISIBLE below, not GONE, so the layout keeps the warning's space.
            textView.setVisibility(View.VISIBLE);
        } else {
            getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(),
                    R.color.colorPrimary, null));
            WarningBinding binding2 = binding;
            if (binding2 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            textView = binding2.warningView;
            textView.setVisibility(View.INVISIBLE);
        }

    }
}
