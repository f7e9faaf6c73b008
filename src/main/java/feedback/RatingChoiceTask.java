package feedback;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.seltalor.earspy.R;
import com.seltalor.earspy.start.StartFragment;
import com.seltalor.earspy.wifi.ReceiverFragment;

/**
 * Runs after a star of the rating dialog is chosen (kind 2 on the start screen, 3 on the Wi-Fi
 * receiver): the dialog closes; four or five stars open the store page for a review, fewer stars
 * open an e-mail to the support address instead.
 */
public final class RatingChoiceTask implements Runnable {
    public final Fragment fragment;
    public final int rating;
    public final DialogInterface dialog;
    public final int kind;

    public RatingChoiceTask(Fragment fragment, int rating, DialogInterface dialog, int kind) {
        this.fragment = fragment;
        this.rating = rating;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Closed first on both paths, so the dialog is gone before the store or mail app opens.
        dialog.cancel();
        if (rating >= 4) {
            // Any kind other than 2 is treated as the Wi-Fi receiver. Another fragment type fails
            // the cast.
            if (kind == 2) {
                ((StartFragment) fragment).openAppStoreForReview();
            } else {
                ((ReceiverFragment) fragment).openAppStoreReview();
            }
            return;
        }
        Context context = fragment.requireContext();
        // The mailto: URI keeps the chooser to e-mail apps, and the address itself comes from
        // EXTRA_EMAIL.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{context.getString(R.string.email)});
        intent.putExtra(Intent.EXTRA_SUBJECT,
                context.getString(R.string.feedback_subject, context.getString(R.string.app_name)));
        fragment.startActivity(Intent.createChooser(intent, context.getString(R.string.feedback_choose_email_client)));
    }
}
