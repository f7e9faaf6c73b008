/*
 * Handles the two role buttons of the choice screen. Every click first stops the view model and
 * broadcasts a stop command to the app's own service receiver. It then opens WifiActivity with an
 * "invite" role and a slide transition. Mode 0 picks "transmitter", and any other mode picks
 * "receiver".
 */
package app.recorder;

import android.content.Intent;
import android.view.View;

import com.seltalor.earspy.R;
import com.seltalor.earspy.start.ChoiceFragment;
import com.seltalor.earspy.wifi.WifiActivity;

public final class ChoiceClickListener implements View.OnClickListener {
  public final RecorderViewModel viewModel;
  public final ChoiceFragment fragment;
  public final int mode;



  public ChoiceClickListener(RecorderViewModel viewModel,ChoiceFragment fragment,int mode){
    this.mode=mode;
    this.viewModel=viewModel;
    this.fragment=fragment;
  }

  @Override
  public final void onClick(View it) {


    switch (this.mode) {
      case 0:
        viewModel.stop();

        // setPackage limits the broadcast to receivers in this app's own package.
        Intent stopIntent = new Intent("Action.Stop.Spyear.Service");
        stopIntent.putExtra("Commands", 2);
        stopIntent.setPackage(fragment.requireContext().getPackageName());
        fragment.requireContext().sendBroadcast(stopIntent);

        Intent transmitterIntent = new Intent(fragment.requireActivity(), WifiActivity.class);
        transmitterIntent.putExtra("invite", "transmitter");
        fragment.startActivity(transmitterIntent);
        // The transition override comes right after startActivity, so it applies to this launch.
        fragment.requireActivity().overridePendingTransition(R.anim.slide_in_rigth, R.anim.slide_out_left);
        break;

      // Any mode other than 0 ends up here.
      default:
        viewModel.stop();

        Intent stopServiceIntent = new Intent("Action.Stop.Spyear.Service");
        stopServiceIntent.putExtra("Commands", 2);
        stopServiceIntent.setPackage(fragment.requireContext().getPackageName());
        fragment.requireContext().sendBroadcast(stopServiceIntent);

        Intent receiverIntent = new Intent(fragment.requireActivity(), WifiActivity.class);
        receiverIntent.putExtra("invite", "receiver");
        fragment.startActivity(receiverIntent);
        fragment.requireActivity().overridePendingTransition(R.anim.slide_in_rigth, R.anim.slide_out_left);
        break;
    }

  }


}
