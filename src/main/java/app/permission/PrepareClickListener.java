/*
 * One click listener serving three buttons of the receiver prepare screen, chosen by index. Index
 * 0 releases the audio call controller and closes the activity with a slide. Index 1 invites into
 * the current session's room. Any other index opens WifiActivity in the transmitter role with a
 * fade.
 */
package app.permission;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.seltalor.earspy.R;
import com.seltalor.earspy.wifi.ReceiverPrepareFragment;
import com.seltalor.earspy.wifi.WifiActivity;

import app.call.AudioCallController;
import kotlin.jvm.internal.Intrinsics;
import session.EventSource;
import store.SessionStore;

public final class PrepareClickListener implements View.OnClickListener{
    public final ReceiverPrepareFragment fragment;
    public final int index;

    public PrepareClickListener(ReceiverPrepareFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AudioCallController audioCallController = fragment.audioCallController;
                // audioCallController is late-initialized; clicking before it is set throws the
                // uninitialized-property error and nothing is released.
                if (audioCallController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("audioCallController");
                    throw null;
                }
                audioCallController.release();
                fragment.requireActivity().finish();
                // overridePendingTransition has to follow finish directly so the slide animation
                // applies to this exit.
                fragment.requireActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_rigth);
                break;
            case 1:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                EventSource event = SessionStore.current();
                Log.d("ReceiverPrepareFragment", "btn_invite_transmitter: " + event);
                AudioCallController audioCallController2 = fragment.audioCallController;
                if (audioCallController2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("audioCallController");
                    throw null;
                }
                // invite receives the current session's room id and a callback built from the
                // fragment, the code 15 and that same session event.
                audioCallController2.invite(event.roomId, new androidx.fragment.app.MergedCallback(fragment, 15, event));
                break;
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intent intentTx = new Intent(fragment.requireActivity(), WifiActivity.class);
                // The "invite" extra tells WifiActivity which role to open, here the transmitter.
                intentTx.putExtra("invite", "transmitter");
                // The transition is set right after startActivity so the fade applies to opening
                // WifiActivity.
                fragment.startActivity(intentTx);
                fragment.requireActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
        }
    }
}
