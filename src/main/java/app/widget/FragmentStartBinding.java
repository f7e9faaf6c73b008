package app.widget;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.seltalor.earspy.R;
import com.seltalor.earspy.customViews.CustomProgressBarNoise;
import com.seltalor.earspy.start.centralElement.CentralElement;

/**
 * The views of fragment_start, shared by the start screen and the Wi-Fi receiver screen.
 */
public final class FragmentStartBinding {
    public final View root;
    public final View toolbarStart;
    public final View toolbarReceiver;
    public final TextView ivToSettings;
    public final TextView ivReview;
    public final TextView ivPromo;
    public final TextView ivWifi;
    public final TextView btnCloseReceiver;
    public final TextView tvPutPhoneClose;
    public final CentralElement centralElement;
    public final TextView tvStartEndReproduction;
    public final CustomProgressBarNoise pbNoise;
    public final ToggleButton tglBtnRecording;
    public final ToggleButton tglBtnDenoiser;
    public final Button btnCustom;

    /**
     * Each view is looked up once. An id missing from the layout leaves its field null, and a view
     * of another type fails the cast here.
     */
    private FragmentStartBinding(View root) {
        this.root = root;
        toolbarStart = root.findViewById(R.id.toolbar_start);
        toolbarReceiver = root.findViewById(R.id.toolbar_receiver);
        ivToSettings = root.findViewById(R.id.iv_to_settings);
        ivReview = root.findViewById(R.id.iv_review);
        ivPromo = root.findViewById(R.id.iv_promo);
        ivWifi = root.findViewById(R.id.iv_wifi);
        btnCloseReceiver = root.findViewById(R.id.btn_close_receiver);
        tvPutPhoneClose = root.findViewById(R.id.tv_put_phone_close);
        centralElement = root.findViewById(R.id.central_element);
        tvStartEndReproduction = root.findViewById(R.id.tv_start_end_reproduction);
        pbNoise = root.findViewById(R.id.pb_noise);
        tglBtnRecording = root.findViewById(R.id.tgl_btn_recording);
        tglBtnDenoiser = root.findViewById(R.id.tgl_btn_denoiser);
        btnCustom = root.findViewById(R.id.btn_custom);
    }

    /**
     * view must be fragment_start's root or contain it, since the lookups search only below it.
     */
    public static FragmentStartBinding bind(View view) {
        return new FragmentStartBinding(view);
    }
}
