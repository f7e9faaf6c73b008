/*
 * One click listener for four transmitter-screen controls chosen by index. Index 0 shows a popup
 * of own microphones fed by live data while it is open. Index 1 closes the screen or asks for a
 * name. Index 2 switches the microphone between pause and resume. Any other index shares an invite
 * link for the current room through the system chooser.
 */
package app.permission;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.PopupMenu;

import com.seltalor.earspy.R;
import com.seltalor.earspy.wifi.TransmitterFragment;

import share.ShareHelper;
import app.billing.MenuConsumer;
import app.call.CallViewModel;
import app.call.LevelUpdateTask;
import app.viewmodel.OwnMicViewModel;
import kotlin.jvm.internal.Intrinsics;
import session.EventSource;
import store.SessionStore;

public final class TransmitterClickListener implements View.OnClickListener {
    public final TransmitterFragment fragment;
    public final int index;

    public TransmitterClickListener(TransmitterFragment transmitterFragment, int index) {
        this.index = index;
        this.fragment = transmitterFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(view, "it");
                // The popup anchors to the clicked view, which is also handed to the MenuConsumer.
                PopupMenu popupMenu = new PopupMenu(fragment.requireActivity(), view);
                popupMenu.inflate(R.menu.popup_menu_source);
                OwnMicViewModel ownMicViewModel = fragment.sharedViewModel;
                if (ownMicViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModelOwnMic");
                    throw null;
                }
                MenuConsumer consumer = new MenuConsumer(popupMenu, 3, view);
                // The consumer observes ownMics with the view lifecycle so the menu follows the
                // data while shown; the dismiss listener removes it, so each opening adds one
                // observer and each dismissal drops it.
                ownMicViewModel.ownMics.observe(fragment.getViewLifecycleOwner(), consumer);
                popupMenu.setOnDismissListener(menu -> ownMicViewModel.ownMics.removeObserver(consumer));
                popupMenu.setOnMenuItemClickListener(new MicMenuItemClickListener(this.fragment));
                popupMenu.show();
                break;
            case 1:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // State 0 closes at once; any other state first asks for a name, prefilled with
                // the record_name text followed by the current time in milliseconds, handled by a
                // TransmitterCallback of index 1.
                if (fragment.transmissionState == 0) {
                    fragment.closeScreen();
                } else {
                    ShareHelper.showNameDialog(fragment.requireActivity(), fragment.getString(R.string.record_name) + System.currentTimeMillis(), new TransmitterCallback(fragment, 1));
                }
                break;
            case 2:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // State 1 pauses and moves to 2, state 2 resumes and moves to 1, and other states
                // do nothing.
                int state = fragment.transmissionState;
                if (state == 1) {
                    CallViewModel callViewModel = fragment.viewModel;
                    if (callViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    callViewModel.microphone.pause();
                    // After pausing, a LevelUpdateTask with level 0 is posted on the view model's
                    // handler to run 200 ms later.
                    callViewModel.handler.postDelayed(new LevelUpdateTask(callViewModel, 0f), 200L);
                    this.fragment.setTransmissionState(2);
                    break;
                } else if (state == 2) {
                    CallViewModel callViewModel2 = this.fragment.viewModel;
                    if (callViewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    callViewModel2.microphone.resume();
                    this.fragment.setTransmissionState(1);
                    break;
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                EventSource source = SessionStore.current();
                String baseLink = this.fragment.getString(R.string.dynamic_link_base_link);
                Intrinsics.checkNotNullExpressionValue(baseLink, "getString(R.string.dynamic_link_base_link)");
                // The link is the base link plus the query parameters invite=receiver and room set
                // to the room id, built with Uri so the values are percent-encoded.
                Uri uriBuild = Uri.parse(baseLink).buildUpon()
                        .appendQueryParameter("invite", "receiver")
                        .appendQueryParameter("room", source.roomId)
                        .build();
                Intent intent = new Intent("android.intent.action.SEND");

                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", this.fragment.getString(com.evnovio.player.R.string.app_name) + " App");
                intent.putExtra("android.intent.extra.TEXT", uriBuild.toString());

                // Request code 13 identifies this chooser's result when the activity's
                // onActivityResult runs.
                this.fragment.requireActivity().startActivityForResult(Intent.createChooser(intent, this.fragment.getString(R.string.share_link)), 13);
                Log.d("TransmitterFragment", "startActivityForResult: " + intent);
                break;
        }

    }
}
