/*
 * Cancels its AlertDialog when clicked. The action code picks a branch of the switch, but every
 * code ends the same way.
 */
package app.recorder;

import android.app.AlertDialog;
import android.view.View;

import com.seltalor.earspy.start.StartFragment;
import com.seltalor.earspy.wifi.ReceiverFragment;

public final class DialogCancelListener implements View.OnClickListener {
    public final  int action;
    public final   AlertDialog dialog;

    /**
     * In this code, action 0 is used for the star-rating dialog and action 1 for the review
     * dialog.
     */
    public DialogCancelListener(int action,AlertDialog dialog) {
        this.action=action;
        this.dialog=dialog;
    }

    @Override
    public final void onClick(View view) {

        // Each branch cancels the dialog.
        switch (action){
            case 0:


                // cancel() runs any cancel listener of the dialog before closing it.
                dialog.cancel();


                break;
            case 1:


                dialog.cancel();


                break;
            default:


                dialog.cancel();


                break;

        }

    }
}
