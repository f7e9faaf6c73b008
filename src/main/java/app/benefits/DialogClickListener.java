/*
 * Handles dialog clicks whose target type depends on the action code. Codes 0 and 1 start an
 * in-app review request from the benefits or start fragment, code 2 invokes a callback with 1, and
 * any other code cancels the dialog and sends the receiver fragment to the main activity. The
 * target is cast according to the code, so a mismatched code and target pair throws
 * ClassCastException.
 */
package app.benefits;

import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.seltalor.earspy.start.StartFragment;
import com.seltalor.earspy.wifi.ReceiverFragment;

import kotlin.jvm.functions.Function1;
import com.google.android.play.core.review.ReviewContext;
import com.google.android.play.core.review.ReviewManager;
import app.tasks.TaskHandle;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;

    public DialogClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
            // The request returns a task handle. Its completion listener is given both the manager
            // and the fragment, so the result is handled only after the task completes.
            Fragment benefitsFragment = (BenefitsFragment) target;
            Context context = benefitsFragment.requireContext();
            Context applicationContext = context.getApplicationContext();
            // Prefer the application context when one is available.
            Context reviewSource = applicationContext != null ? applicationContext : context;
            ReviewContext reviewContext = new ReviewContext(reviewSource);
            ReviewManager manager = new ReviewManager(reviewContext);
            TaskHandle requestReviewFlow = manager.requestReviewFlow();
            requestReviewFlow.addOnCompleteListener(new androidx.fragment.app.MergedCallback(manager, 7, benefitsFragment));
            return;
            case 1:
            // This works the same as code 0 but for the start fragment. The completion callback
            // gets its arguments in a different order and with a different code.
            Fragment startFragment = (StartFragment) target;
            Context context2 = startFragment.requireContext();
            Context applicationContext2 = context2.getApplicationContext();
            Context reviewSource2 = applicationContext2 != null ? applicationContext2 : context2;
            ReviewManager manager2 = new ReviewManager(new ReviewContext(reviewSource2));
            TaskHandle requestReviewFlow2 = manager2.requestReviewFlow();
            requestReviewFlow2.addOnCompleteListener(new androidx.fragment.app.MergedCallback(startFragment, 12, manager2));
            return;
            case 2:
            Function1 callback = (Function1) target;
            callback.invoke(1);
            return;
            default:
            ReceiverFragment receiverFragment = (ReceiverFragment) target;
            dialogInterface.cancel();
            receiverFragment.goToMainActivity();
            return;
        }
    }
}
