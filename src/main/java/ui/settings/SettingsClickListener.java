package ui.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.seltalor.earspy.R;
import com.seltalor.earspy.benefits.BenefitsActivity;
import com.seltalor.earspy.settings.SettingsFragment;
import com.seltalor.earspy.wifi.WifiActivity;

public final class SettingsClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;
    public final int mode;

    public SettingsClickListener(SettingsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent;

        switch (this.mode) {
            case 0:
                // The address comes from the string resources. If no app can handle the chooser,
                // the error is swallowed and nothing happens.
                String[] recipients = {fragment.getString(R.string.email)};
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("message/rfc822");
                send.putExtra(Intent.EXTRA_EMAIL, recipients);
                try {
                    fragment.startActivity(Intent.createChooser(send, fragment.getString(R.string.send_feedback)));
                } catch (ActivityNotFoundException ex) {
                }

                break;
            default:
                // With an active purchase or free access, the service is stopped and
                // WifiActivity opens in receiver mode. Otherwise BenefitsActivity opens.
                if (fragment.isInitialized||fragment.settingsRepository.hasFreeAccess()) {

                    fragment.viewModel.stop();
                    intent = new Intent("Action.Stop.Spyear.Service");
                    intent.putExtra("Commands", 2);
                    // Setting the package restricts the stop broadcast to this app's own
                    // receivers.
                    intent.setPackage(fragment.requireContext().getPackageName());
                    fragment.requireContext().sendBroadcast(intent);
                    intent = new Intent(fragment.requireActivity(), WifiActivity.class);
                    intent.putExtra("invite", "receiver");

                } else {
                    intent = new Intent(fragment.getActivity(), BenefitsActivity.class);
                }
                fragment.startActivity(intent);
                fragment.requireActivity().overridePendingTransition(R.anim.slide_in_rigth, R.anim.slide_out_left);
        }
    }
}
