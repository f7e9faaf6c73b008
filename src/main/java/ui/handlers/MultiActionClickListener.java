package ui.handlers;

import androidx.core.content.res.ResourcesCompat;

import androidx.navigation.NavController;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import app.benefits.CancelDialogListener;

import com.seltalor.earspy.R;
import com.seltalor.earspy.benefits.BenefitsActivity;
import com.seltalor.earspy.customization.CustomizationFragment;
import com.seltalor.earspy.main.MainActivity;
import com.seltalor.earspy.start.StartFragment;
import com.seltalor.earspy.wifi.ReceiverFragment;

import feedback.RatingChoiceTask;

import app.audio5.PlaybackMode;

import app.audio3.AudioRouter;

/**
 * OnClickListener: в режиме 0 обрабатывает переход с экрана настройки,
 * в остальных режимах - кнопки выбора количества звезд в отзывах:
 * кнопки от первой до нажатой заполняются, остальные очищаются,
 * через 100 мс выбранная оценка передается дальше
 */
public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * The meaning of owner, extra and dialog depends on mode. In mode 1 owner is the fragment and
     * extra is the star array, while the default mode swaps these two.
     */
    public final Object owner;
    public final Object extra;
    public final Object dialog;

    public final int mode;

    public MultiActionClickListener(Object owner, Object extra, Object dialog,
                                    int mode) {
        this.mode = mode;
        this.owner = owner;
        this.extra = extra;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (this.mode) {
            case 0:

                CustomizationFragment fragment = (CustomizationFragment) owner;
                NavController navController = (NavController) dialog;

                String msg;

                if (fragment.getArguments()!=null){
                    msg=  fragment.getArguments().getString("wifi");
                }else {
                    msg=null;
                }
                // While a Wi-Fi test transfer is open, leaving the screen first asks for
                // confirmation. The positive button resets the screen and then opens MainActivity
                // with the same extra.
                if (msg != null && msg.equals("openTest")) {
                    Intent intent = new Intent(fragment.requireActivity(), MainActivity.class);
                    intent.putExtra("wifi", "openTest");
                    String ok = fragment.requireActivity().getResources().getString(R.string.yes);
                    String cancel = fragment.requireActivity().getResources().getString(R.string.no);
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
                    builder.setTitle(R.string.cancel_transfer);
                    builder.setPositiveButton(ok, new DialogConfirmListener(fragment, intent, 0));
                    builder.setNegativeButton(cancel, new CancelDialogListener(2));
                    builder.create().show();
                } else {

                    PlaybackMode mode = (PlaybackMode) fragment.recorderViewModel.playbackState.getValue();
                    // No navigation happens while recording or playback is active. The user only
                    // sees a prompt to finish the recording first.
                    if (mode == PlaybackMode.RECORDING || mode == PlaybackMode.PLAYBACK_RECORDING || mode == PlaybackMode.PLAYBACK) {
                        String cancel = fragment.requireActivity().getResources().getString(R.string.ad_button_ok);

                        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
                        builder.setTitle(R.string.complet_record_please);

                        builder.setNegativeButton(cancel, new CancelDialogListener(1));
                        builder.create().show();

                    } else {
                        // The equalizer or the flag set by ListFlagObserver unlocks the hearing
                        // test. Without either, BenefitsActivity opens instead.
                        if (fragment.updating || fragment.equalizerState.hasFreeAccess())
                        {
                            // Playback is stopped before the screen changes.
                            fragment.recorderViewModel.stop();
                            if (AudioRouter.INSTANCE.isHeadsetConnected()) {
                                navController.navigate(R.id.action_customization_to_hearingTestSecondFragment, null);
                            } else {
                                navController.navigate(R.id.action_customization_to_headphonesOrNotFragment, null);
                            }
                        }
                        else {
                            Intent intent = new Intent(fragment.getActivity(), BenefitsActivity.class);
                            fragment.startActivity(intent);
                        }
                        // The slide transition runs on both branches.
                        fragment.requireActivity().overridePendingTransition(R.anim.slide_in_rigth, R.anim.slide_out_left);
                    }

                }
                break;
            case 1:
                StartFragment fragmentStart = (StartFragment) owner;
                ImageView[] array = (ImageView[]) extra;
                AlertDialog alertDialog = (AlertDialog) dialog;
                // After the loop, index holds the position of the clicked star, or -1 if no star
                // matches.
                int index = -1;
                for (int i = 0; i < array.length; i++) {
                    // The clicked star is still filled because index changes only after its image
                    // is set. Clicking the third of five stars fills stars 0 to 2 and empties
                    // stars 3 and 4.
                    if (index == -1) {
                        array[i].setImageDrawable(ResourcesCompat.getDrawable(fragmentStart.getResources(), R.drawable.svg_rate_star_fill, null));
                    } else {
                        array[i].setImageDrawable(ResourcesCompat.getDrawable(fragmentStart.getResources(), R.drawable.svg_rate_star_empty, null));
                    }
                    if (v.getId() == array[i].getId()) index = i;
                }

                // The rating is 1-based, so the third star gives 3 and no match gives 0. The 100
                // ms delay lets the redrawn stars show before the next step runs.
                new Handler().postDelayed(new RatingChoiceTask(fragmentStart, index + 1, alertDialog, 2), 100);
                break;
            default:
                ImageView[] rateStars = (ImageView[]) owner;
                ReceiverFragment receiverFragment = (ReceiverFragment) extra;
                AlertDialog rateDialog = (AlertDialog) dialog;
                int starIndex = -1;
                // This uses the same fill rule as mode 1, with owner and extra in swapped roles
                // and handler mode 3.
                for (int i = 0, length = rateStars.length; i < length; i++) {
                    if (starIndex == -1) {
                        rateStars[i].setImageDrawable(
                                ResourcesCompat.getDrawable(receiverFragment.getResources(), R.drawable.svg_rate_star_fill, null)
                        );
                    } else {

                        rateStars[i].setImageDrawable(
                                ResourcesCompat.getDrawable(receiverFragment.getResources(), R.drawable.svg_rate_star_empty, null)
                        );
                    }

                    if (v.getId() == rateStars[i].getId())
                         starIndex = i;
                }
                new Handler().postDelayed(
                        new RatingChoiceTask(receiverFragment, starIndex + 1, rateDialog, 3),
                        100
                );
        }
    }
}
