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


    // Both branches stop the view model and the service first. They differ only in the "invite"
    // role handed to WifiActivity.
    switch (this.mode) {
      case 0:
        // Stops local work before the stop broadcast and the screen change.
        viewModel.stop();

        Intent intent = new Intent("Action.Stop.Spyear.Service");
        // Value 2 under "Commands" is the command the receiver acts on to stop.
        intent.putExtra("Commands", 2);
        // Setting the package keeps the broadcast inside this app.
        intent.setPackage(fragment.requireContext().getPackageName());
        fragment.requireContext().sendBroadcast(intent);

        Intent intent2 = new Intent(fragment.requireActivity(), WifiActivity.class);
        intent2.putExtra("invite", "transmitter");
        fragment.startActivity(intent2);
        fragment.requireActivity().overridePendingTransition(R.anim.slide_in_rigth, R.anim.slide_out_left);
        break;

      // Every mode other than 0 opens the receiver side.
      default:
        viewModel.stop();

        Intent intent3 = new Intent("Action.Stop.Spyear.Service");
        intent3.putExtra("Commands", 2);
        intent3.setPackage(fragment.requireContext().getPackageName());
        fragment.requireContext().sendBroadcast(intent3);

        Intent intent5 = new Intent(fragment.requireActivity(), WifiActivity.class);
        intent5.putExtra("invite", "receiver");
        fragment.startActivity(intent5);
        fragment.requireActivity().overridePendingTransition(R.anim.slide_in_rigth, R.anim.slide_out_left);
        break;
    }

  }


}
