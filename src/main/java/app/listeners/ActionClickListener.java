/*
 * Routes button clicks from several screens through one listener. The int kind picks a branch, and
 * target and extra hold whatever types that branch casts them to, so each creator must pass the
 * pair its kind expects or onClick throws ClassCastException. The branches move between
 * hearing-test, settings and records screens, gate the second test on the record-audio permission,
 * check an entered code and store a free-access expiry, and show review prompts. Kind 5 builds a
 * rating dialog and gives its yes button a new instance with kind 6, which reaches the default
 * branch to open the store and close that dialog.
 */
package app.listeners;

import android.Manifest;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatButton;

import app.benefits.CancelDialogListener;

import compat.MergedCompatHelper;
import com.seltalor.earspy.App;
import com.seltalor.earspy.R;
import com.seltalor.earspy.hearingTest.HeadphonesOrNotFragment;
import com.seltalor.earspy.hearingTest.HearingTestSecondFragment;
import com.seltalor.earspy.promo.SendCodeFragment;
import com.seltalor.earspy.settings.SettingsFragment;
import com.seltalor.earspy.start.StartFragment;
import com.seltalor.earspy.wifi.ReceiverFragment;

import compat.AlertParams;
import compat.AppDialog;
import compat.AppDialogController;
import compat.DialogBuilder;

import com.google.android.material.datepicker.IndexedClickListener;

import app.recorder.DialogCancelListener;

import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import ui.handlers.MultiActionClickListener;

import review.ReviewConfig;

// ---------------------------------------------------------------------------
// ActionClickListener
// ---------------------------------------------------------------------------
/** Click listener shared by several screens; {@code kind} selects the action. */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Branch selector, read on every click; 0 to 5 have their own cases, and any other value, such
     * as the 6 set by the rating dialog, falls to the default.
     */
    public final int kind;
    /**
     * First payload: the view model for kind 0, a fragment for 1 to 4 and the default, and a
     * ReviewConfig for 5.
     */
    public final Object target;
    /**
     * Second payload: a fragment for kinds 0 and 5, the permission launcher for 1, the code field
     * for 2, a NavController for 3, and the dialog to close for 4 and the default.
     */
    public final Object extra;

    public ActionClickListener(Object target, int kind, Object extra) {
        this.kind   = kind;
        this.target = target;
        this.extra  = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {

            case 0: { // HeadphonesOrNot → second test / no-headphones instructions
                HearingTestViewModel viewModel = (HearingTestViewModel) target;
                HeadphonesOrNotFragment fragment = (HeadphonesOrNotFragment) extra;
                int idFurther = R.id.action_headphonesOrNotFragment_to_hearingTestSecondFragment;
                int idNoEar   = R.id.action_headphonesOrNotFragment_to_hearingTestNoHeadphonesInstructionsFragment;
                NavController nav;
                int destination;
                // Only the destination depends on the audio router; both branches take the
                // controller from the same fragment.
                if (viewModel.audioRouter.isActive()) {
                    nav = NavHostFragment.findNavController(fragment);
                    destination = idFurther;
                } else {
                    nav = NavHostFragment.findNavController(fragment);
                    destination = idNoEar;
                }
                nav.navigate(destination, null);
                break;
            }
            case 1: { // HearingTestSecond → requestRecordAudioPermission
                HearingTestSecondFragment fragment = (HearingTestSecondFragment) target;
                ActivityResultLauncher launcher = (ActivityResultLauncher) extra;
                // A result of 0 is PackageManager.PERMISSION_GRANTED, so the test starts at once
                // when recording is already allowed; otherwise the launcher asks for RECORD_AUDIO
                // and this click starts nothing.
                if (MergedCompatHelper.checkSelfPermission(App.instance, Manifest.permission.RECORD_AUDIO) == 0) fragment.viewModel.start();
                else launcher.launch(Manifest.permission.RECORD_AUDIO);
                break;
            }
            case 2: { // SendCode → verify code
                SendCodeFragment fragment = (SendCodeFragment) target;
                EditText enterCodeEt = (EditText) extra;
                int defaultFlag = SendCodeFragment.DEFAULT_FLAG;
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DAY_OF_YEAR, 30);
                calendar.getTimeInMillis();
                String code1 = fragment.codeSender.getValue("CurrentCode");
                String code2 = enterCodeEt.getText().toString();

                // Upper-casing with Locale.ROOT gives the same case mapping whatever the device
                // locale, so typing abc12 matches a stored ABC12.
                String upperCase = code2.toUpperCase(Locale.ROOT);

                // Objects.equals tolerates a missing stored code: if getValue returns null, the
                // entered text, which toString never makes null, cannot match, and the failure
                // path runs.
                boolean equals = Objects.equals(code1, upperCase);
                int i2 = equals ? R.string.toast_message_code_activated : R.string.toast_message_code_failed;

                if (equals) {

                    final SharedPreferences.Editor edit = fragment.prefs.edit();
                    final Calendar calendar2 = Calendar.getInstance();
                    // Field 6 is Calendar.DAY_OF_YEAR, so the saved value is the epoch-millisecond
                    // time 30 days after this click, with Calendar rolling over month and year
                    // boundaries.
                    calendar2.add(6, 30);
                    // apply writes asynchronously; another successful entry overwrites the key
                    // with a fresh 30-day expiry counted from that click rather than adding to the
                    // old one.
                    edit.putLong("SP Date Free Access", calendar2.getTimeInMillis()).apply();

                }

                // Title and message follow the same equals result: the congratulation title with
                // the activated text, or the warning title with the failed text.
                DialogBuilder dialogBuilder = new DialogBuilder(fragment.requireActivity());
                int i4 = equals ? R.string.ad_title_congratulation : R.string.ad_title_warning;
                dialogBuilder.setTitle(i4);
                AlertParams alertParams = (AlertParams) dialogBuilder.params;
                alertParams.cancelable = false;
                String n2 = fragment.getString(i2);
                alertParams.message = n2;
                dialogBuilder.setPositiveButton(R.string.ad_button_ok, new CancelDialogListener(5));
                AppDialog create = dialogBuilder.create();
                create.show();
                break;
            }
            case 3: { // Settings → RecordsList
                SettingsFragment fragment = (SettingsFragment) target;
                NavController navController = (NavController) extra;
                // The settings view model is stopped before navigating, so it is not left running
                // behind the records list.
                fragment.viewModel.stop();
                navController.navigate(R.id.action_settingsFragment_to_recordsListFragment, null);
                break;
            }
            case 4: { // Start rate → actOpenStore
                StartFragment fragment = (StartFragment) target;
                AlertDialog dialog = (AlertDialog) extra;
                // Opens the store first, then cancels the rating dialog that was passed as extra.
                fragment.openAppStoreForReview();
                dialog.cancel();
                break;
            }
            case 5: { // Receiver → show rating dialog
                ReceiverFragment fragment = (ReceiverFragment) extra;
                // In this kind the roles are swapped: target is the review config and extra is the
                // fragment.
                ReviewConfig configReview = (ReviewConfig) target;
                // Variant 1 gets the custom yes/no layout; every other variant value gets the
                // five-star layout.
                if (configReview.variant == 1) {
                    AppDialog dialog = new DialogBuilder(fragment.requireActivity()).create();
                    LayoutInflater inflater = fragment.getLayoutInflater();

                    View view = inflater.inflate(R.layout.dialog_rate_app, null);
                    AppCompatButton btnYes = view.findViewById(R.id.btn_leave_review);

                    LinearLayout btnNoContainer = view.findViewById(R.id.btn_no);

                    Window window = dialog.getWindow();
                    if (window != null) {
                        // A transparent window background lets the inflated layout's own shape
                        // show instead of the default dialog frame.
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }

                    AppDialogController appDialogController = dialog.controller;
                    // The inflated view is put straight into the dialog's controller, with zero
                    // left spacing and spacing marked as not specified.
                    appDialogController.customView = view;
                    appDialogController.viewSpacingLeft = 0;
                    appDialogController.viewSpacingSpecified = false;

                    // The yes button reuses this class with kind 6, which lands in the default
                    // branch to open the store review and cancel this same dialog.
                    btnYes.setOnClickListener(new ActionClickListener(fragment, 6, dialog));
                    btnNoContainer.setOnClickListener(new IndexedClickListener(7, dialog));

                    // Touches outside the dialog do not close it, so the prompt is left only
                    // through its buttons or back.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                } else {
                    AlertDialog dialog = new AlertDialog.Builder(fragment.requireContext()).create();
                    LayoutInflater inflater = fragment.getLayoutInflater();

                    View view = inflater.inflate(R.layout.dialog_rate_app_stars, null);

                    ImageView ivStar1 = (ImageView) view.findViewById(R.id.iv_star1);
                    ImageView ivStar2 = (ImageView) view.findViewById(R.id.iv_star2);
                    ImageView ivStar3 = (ImageView) view.findViewById(R.id.iv_star3);
                    ImageView ivStar4 = (ImageView) view.findViewById(R.id.iv_star4);
                    ImageView ivStar5 = (ImageView) view.findViewById(R.id.iv_star5);

                    ImageView[] stars = new ImageView[]{
                            ivStar1, ivStar2, ivStar3, ivStar4, ivStar5
                    };

                    // A single listener serves all five stars and receives the whole array, the
                    // fragment, the dialog and the value 2.
                    MultiActionClickListener listener = new MultiActionClickListener(stars, fragment, dialog, 2);

                    for (int i = 0; i < 5; i++) {
                        stars[i].setOnClickListener(listener);
                    }

                    ((LinearLayout) view.findViewById(R.id.btn_no)).setOnClickListener(new DialogCancelListener(2, dialog));

                    dialog.setCanceledOnTouchOutside(false);

                    Window window = dialog.getWindow();
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    // The view is attached after create() but before show().
                    dialog.setView(view);
                    dialog.show();
                }

                break;
            }
            default: { // Receiver rating dialog → open store
                // Reached for kind 6 and any other unlisted value; it expects the ReceiverFragment
                // and AppDialog that kind 5 passes.
                ReceiverFragment fragment = (ReceiverFragment) target;
                AppDialog dialog = (AppDialog) extra;
                fragment.openAppStoreReview();
                dialog.cancel();
                break;
            }
        }
    }
}
