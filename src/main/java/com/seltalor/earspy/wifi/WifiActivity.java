package com.seltalor.earspy.wifi;

import a0.j_2;
import a0.p;

import a1.c0_2;
import a1.e0_2;
import a1.h0_2;
import a1.t_2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.audio.engine.AudioEngine;
import app.audio.engine.EngineHelper;
import app.audio2.VolumeHelper;
import app.binding.WarningBinding;
import app.route.AudioRouter;

import com.seltalor.earspy.R;

import app.compat.m_2;

import i9.v_2;

import u4.a_2;

/**
 * Hosts the Wi-Fi navigation graphs and shows a status-bar warning while transmitting.
 */
public final class WifiActivity extends m_2 {

    public WarningBinding binding;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After request 13 returns, moves to the receiver screen, but only if the receiver setup
        // screen is still current.
        if (requestCode == 13) {
            t_2 controller = v_2.p(this);
            c0_2 currentDestination = controller.f();
            boolean result;
            if (currentDestination != null && currentDestination.B == R.id.receiverPrepareFragment) {
                result = true;
            } else {
                result = false;
            }
            if (result) {
                t_2 controller2 = v_2.p(this);
                controller2.j(R.id.action_receiverPrepareFragment_to_receiverFragment, null);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Keeps the screen on for the whole Wi-Fi session; the flag is set before the window
        // content is created.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_wifi, null, false);
        int id = R.id.tv_warning;
        TextView textView = (TextView) a_2.p(view, R.id.tv_warning);
        if (textView != null) {
            ConstraintLayout layout = (ConstraintLayout) view;
            binding = new WarningBinding(layout, textView);
            setContentView(layout);

            EngineHelper engineHelper = EngineHelper.instance;
            AudioEngine audioEngine = AudioEngine.instance;
            // If an engine is still running, it is released first; active stays true only if
            // nativeRelease reports failure.
            if (audioEngine.active) {
                audioEngine.active = !audioEngine.bridge.nativeRelease();
                SharedPreferences preferences = VolumeHelper.preferences;
                // Route mode 2 stores the wired-headset flag as 1, every other mode stores 0.
                if (AudioRouter.INSTANCE.routeMode == 2) {
                    VolumeHelper.setWiredHeadset(1);
                } else {
                    VolumeHelper.setWiredHeadset(0);
                }
            }


            t_2 controller = v_2.p(this);
            // Starts on the empty graph; r() later swaps in the graph selected by the invite
            // extra.
            controller.s(((h0_2) controller.B.getValue())
                    .b(R.navigation.nav_graph_empty), null);
            return;
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    public final void r() {
        t_2 controller = v_2.p(this);
        Bundle extras = getIntent().getExtras();
        t_2 controller2 = v_2.p(this);
        String str = extras != null ? extras.getString("invite") : null;
        if (str != null) {
            // Switching on the hash requires equals() afterwards, because different strings can
            // share a hash.
            switch (str.hashCode()) {
                case -1804619919:
                    if (str.equals("transmitter")) {
                        controller.s(((h0_2) controller.B.getValue())
                                .b(R.navigation.nav_graph_transmitter), extras);
                        return;
                    }
                    return;
                case -808719889:
                    if (str.equals("receiver")) {
                        String room = extras.getString("room");
                        // Without a room the receiver graph opens at its normal start and gets no
                        // extras.
                        boolean result = (room == null || room.length() == 0) ? true : false;
                        if (result) {
                            t_2 controller3 = v_2.p(this);
                            controller3.s(controller3.h().
                                    b(R.navigation.nav_graph_receiver), null);
                            return;
                        }
                        e0_2 graph = ((h0_2) controller2.B.getValue())
                                .b(R.navigation.nav_graph_receiver);
                        // With a room the graph starts directly at receiverFragment and passes the
                        // intent extras through.
                        graph.p(R.id.receiverFragment);
                        t_2 controller4 = v_2.p(this);
                        controller4.s(graph, getIntent().getExtras());
                        return;
                    }
                    return;
            }
        }
    }

    /**
     * true shows the accent status bar and warning text, false restores the primary color and
     * hides the warning.
     */
    public final void updateStatusBar(boolean activeMode) {
        TextView textView;
        if (activeMode) {
            ThreadLocal typedValueCache = p.a;
            getWindow().setStatusBarColor(j_2.a(getResources(),
                    R.color.colorAccent, null));
            WarningBinding binding2 = binding;
            if (binding2 == null) {
                n4.m_2.y("binding");
                // Never reached if y() throws; this only satisfies flow analysis for an unset
                // binding.
                throw null;
            }
            textView = (TextView) binding2.warningView;
            // 0 is View.VISIBLE and 4 below is View.INVISIBLE, so the layout keeps the warning's
            // space.
            textView.setVisibility(0);
        } else {
            ThreadLocal typedValueCache = p.a;
            getWindow().setStatusBarColor(j_2.a(getResources(),
                    R.color.colorPrimary, null));
            WarningBinding binding2 = binding;
            if (binding2 == null) {
                n4.m_2.y("binding");
                throw null;
            }
            textView = (TextView) binding2.warningView;
            textView.setVisibility(4);
        }

    }
}
