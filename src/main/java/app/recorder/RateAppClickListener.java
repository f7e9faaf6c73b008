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

/**
 * dialogType 1 shows the leave-review dialog. Any other value shows the five-star dialog.
 */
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
        if (this.dialogType == 1L) {
            AlertDialog dialog = new AlertDialog.Builder(fragment.getContext()).create();
            // The fragment's cached inflater is created on first use and reused afterwards.
            layoutInflater = fragment.getLayoutInflater();
            LayoutInflater layoutInflater3 = layoutInflater;
            if (layoutInflater3 == null) {
                 layoutInflater3 = fragment.getLayoutInflater();
            }
            View inflate = layoutInflater3.inflate(R.layout.dialog_rate_app, null);
             View btnLeaveReview = inflate.findViewById(R.id.btn_leave_review);
            View btnNo = inflate.findViewById(R.id.btn_no);
            // Transparent window background, so only the custom layout's shape shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setView(inflate);
            ((AppCompatButton) btnLeaveReview).setOnClickListener(new ActionClickListener(fragment,4, dialog));
            ((LinearLayout) btnNo).setOnClickListener(new DialogCancelListener(1, dialog));
            // Closing is possible only through the dialog's buttons.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            return;
        }
        AlertDialog dialog2 = new AlertDialog.Builder(fragment.requireContext()).create();
        layoutInflater = fragment.getLayoutInflater();
        LayoutInflater layoutInflater4 = layoutInflater;
        if (layoutInflater4 == null) {
            layoutInflater4 = fragment.getLayoutInflater();
        }
        // The array order matches stars 1 to 5. One shared listener receives all of them and can
        // tell the stars apart by position.
        ImageView[] imageViewArr = new ImageView[5];
        View starsView = layoutInflater4.inflate(R.layout.dialog_rate_app_stars, null);
        imageViewArr[0] = (ImageView) starsView.findViewById(R.id.iv_star1);
        imageViewArr[1] = (ImageView) starsView.findViewById(R.id.iv_star2);
        imageViewArr[2] = (ImageView) starsView.findViewById(R.id.iv_star3);
        imageViewArr[3] = (ImageView) starsView.findViewById(R.id.iv_star4);
        imageViewArr[4] = (ImageView) starsView.findViewById(R.id.iv_star5);
       MultiActionClickListener multiActionClickListener = new MultiActionClickListener(fragment,imageViewArr, dialog2, 1);
        int i = 0;
        while (i < 5) {
            imageViewArr[i].setOnClickListener(multiActionClickListener);
            i++;
        }
        ((LinearLayout) starsView.findViewById(R.id.btn_no)).setOnClickListener(new DialogCancelListener(0, dialog2));
        dialog2.setCanceledOnTouchOutside(false);
        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog2.setView(starsView);
        dialog2.show();
    }


}
