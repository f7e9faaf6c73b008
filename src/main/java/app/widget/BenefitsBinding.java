package app.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seltalor.earspy.R;

/** The views of the benefits screen (layout fragment_benefits), looked up once. */
public final class BenefitsBinding {
    public final View root;
    public final TextView tvLimitedOffer, tvLimitedVersion, tvWeek, tvAnnual, tvUnavailableWeek, tvUnavailableMonth;
    public final TextView tvAnswer1, tvAnswer2, tvAnswer3, tvAnswer4, tvPrivacyPolicy, tvTermsOfUse, btnAction;
    public final View faq1, faq2, faq3, faq4, weekButton, annualButton, btnCloseBenefits, btnRestore;
    public final ProgressBar pbPurchasing;
    public final ImageView ivArrows, ivTopIcon;

    /**
     * Private: instances come only from inflate, which looks every view up once.
     */
    private BenefitsBinding(View root) {
        this.root = root;
        // findViewById returns null for an id that fragment_benefits lacks, and the cast fails if
        // the view has another type.
        tvLimitedOffer = root.findViewById(R.id.tv_limited_offer);
        tvLimitedVersion = root.findViewById(R.id.tv_limited_version);
        tvWeek = root.findViewById(R.id.tv_week);
        tvAnnual = root.findViewById(R.id.tv_annual);
        tvUnavailableWeek = root.findViewById(R.id.tv_unavailable_week);
        tvUnavailableMonth = root.findViewById(R.id.tv_unavailable_month);
        tvAnswer1 = root.findViewById(R.id.tv_answer1);
        tvAnswer2 = root.findViewById(R.id.tv_answer2);
        tvAnswer3 = root.findViewById(R.id.tv_answer3);
        tvAnswer4 = root.findViewById(R.id.tv_answer4);
        tvPrivacyPolicy = root.findViewById(R.id.tv_privacy_policy);
        tvTermsOfUse = root.findViewById(R.id.tv_terms_of_use);
        btnAction = root.findViewById(R.id.btn_action);
        faq1 = root.findViewById(R.id.faq1);
        faq2 = root.findViewById(R.id.faq2);
        faq3 = root.findViewById(R.id.faq3);
        faq4 = root.findViewById(R.id.faq4);
        weekButton = root.findViewById(R.id.week_button);
        annualButton = root.findViewById(R.id.annual_button);
        btnCloseBenefits = root.findViewById(R.id.btn_close_benefits);
        btnRestore = root.findViewById(R.id.btn_restore);
        pbPurchasing = root.findViewById(R.id.pb_purchasing);
        ivArrows = root.findViewById(R.id.iv_arrows);
        ivTopIcon = root.findViewById(R.id.iv_top_icon);
    }

    public static BenefitsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true and a parent given, inflate returns the parent, so root is the
        // parent and lookups search all of it.
        return new BenefitsBinding(inflater.inflate(R.layout.fragment_benefits, parent, attachToParent));
    }

    public View getRoot() {
        return root;
    }
}
