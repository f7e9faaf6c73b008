/*
 * Opens one of two rating dialogs on click. With dialogType 1, it builds a review dialog: its
 * leave-review button gets ActionClickListener code 4 and its "no" button cancels. With any other
 * type, it builds a five-star dialog in which all stars share one MultiActionClickListener and
 * "no" cancels. Both dialogs use a transparent window background and ignore touches outside.
 */
package app.recorder;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import app.listeners.ActionClickListener;
import com.seltalor.earspy.R;
import com.seltalor.earspy.start.StartFragment;
import ui.handlers.MultiActionClickListener;

public final class RateAppClickListener implements View.OnClickListener {
  public final StartFragment fragment;
  public final long dialogType;


  public RateAppClickListener(StartFragment startFragment,long dialogType){
    this.fragment=startFragment;
    this.dialogType=dialogType;
  }


    @Override
    public void onClick(View view) {



        LayoutInflater layoutInflater;
        // Only the exact value 1 selects the review dialog.
        if (this.dialogType == 1L) {
            AlertDialog dialog = new AlertDialog.Builder(fragment.getContext()).create();
            layoutInflater = fragment.getLayoutInflater();
            LayoutInflater reviewInflater = layoutInflater;
            if (reviewInflater == null) {
                 reviewInflater = fragment.getLayoutInflater();
            }
            View reviewView = reviewInflater.inflate(R.layout.dialog_rate_app, null);
             View btnLeaveReview = reviewView.findViewById(R.id.btn_leave_review);
            View btnNo = reviewView.findViewById(R.id.btn_no);
            // A transparent window background lets the inflated layout's own shape show instead of
            // the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setView(reviewView);
            ((AppCompatButton) btnLeaveReview).setOnClickListener(new ActionClickListener(fragment,4, dialog));
            ((LinearLayout) btnNo).setOnClickListener(new DialogCancelListener(1, dialog));
            // The dialog can be closed only through its buttons, not by tapping outside it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            return;
        }
        // requireContext throws if the fragment is detached; the review branch uses getContext
        // instead.
        AlertDialog starsDialog = new AlertDialog.Builder(fragment.requireContext()).create();
        layoutInflater = fragment.getLayoutInflater();
        LayoutInflater starsInflater = layoutInflater;
        if (starsInflater == null) {
            starsInflater = fragment.getLayoutInflater();
        }
        // The array holds the five stars in layout order, star1 at index 0.
        ImageView[] stars = new ImageView[5];
        View starsView = starsInflater.inflate(R.layout.dialog_rate_app_stars, null);
        stars[0] = (ImageView) starsView.findViewById(R.id.iv_star1);
        stars[1] = (ImageView) starsView.findViewById(R.id.iv_star2);
        stars[2] = (ImageView) starsView.findViewById(R.id.iv_star3);
        stars[3] = (ImageView) starsView.findViewById(R.id.iv_star4);
        stars[4] = (ImageView) starsView.findViewById(R.id.iv_star5);
       // The listener gets the whole array and the dialog, so any star click can affect all stars
       // and close the dialog.
       MultiActionClickListener multiActionClickListener = new MultiActionClickListener(fragment,stars, starsDialog, 1);
        int i = 0;
        while (i < 5) {
            stars[i].setOnClickListener(multiActionClickListener);
            i++;
        }
        ((LinearLayout) starsView.findViewById(R.id.btn_no)).setOnClickListener(new DialogCancelListener(0, starsDialog));
        starsDialog.setCanceledOnTouchOutside(false);
        starsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        starsDialog.setView(starsView);
        starsDialog.show();
    }


}
