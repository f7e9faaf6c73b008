package app.views;

import android.view.View;

/**
 * View binding of fragment_wifi_receiver_prepare: the root, the become-transmitter and invite
 * buttons, the two guidelines, the close button, the list and empty layouts, the transmitters'
 * list, the toolbar, the empty text and the network name.
 */
public final class FragmentWifiReceiverPrepareBinding {
    public final View root;
    public final View btnBecomeTransmitter;
    public final View btnInviteTransmitter;
    public final View guidelinStart;
    public final View guidelineEnd;
    public final View ivClose;
    public final View layoutListOfTransmitters;
    public final View layoutNoTransmitters;
    public final View rvWifiName;
    public final View toolbarPrepare;
    public final View tvNoTransmitters;
    public final View tvWifiName;

    /**
     * Only stores the views, without looking anything up or checking it, so the caller must pass
     * them in this order; kind is not kept.
     */
    public FragmentWifiReceiverPrepareBinding(View root, View btnBecomeTransmitter, View btnInviteTransmitter, View guidelinStart, View guidelineEnd, View ivClose, View layoutListOfTransmitters, View layoutNoTransmitters, View rvWifiName, View toolbarPrepare, View tvNoTransmitters, View tvWifiName, int kind) {
        this.root = root;
        this.btnBecomeTransmitter = btnBecomeTransmitter;
        this.btnInviteTransmitter = btnInviteTransmitter;
        this.guidelinStart = guidelinStart;
        this.guidelineEnd = guidelineEnd;
        this.ivClose = ivClose;
        this.layoutListOfTransmitters = layoutListOfTransmitters;
        this.layoutNoTransmitters = layoutNoTransmitters;
        this.rvWifiName = rvWifiName;
        this.toolbarPrepare = toolbarPrepare;
        this.tvNoTransmitters = tvNoTransmitters;
        this.tvWifiName = tvWifiName;
    }
}
