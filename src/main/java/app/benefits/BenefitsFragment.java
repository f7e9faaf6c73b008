/*
 * Shows a benefits screen that lets the user pick a subscription and that closes the host activity
 * when dismissed. onViewCreated reads saved flags and remote config values, then may show a rating
 * dialog on a schedule kept in default shared preferences. It also observes billing LiveData with
 * the view lifecycle, starts two coroutines bound to the fragment lifecycle, and sets click
 * listeners on the buttons and FAQ rows. closeBenefits ends the flow and opens MainActivity only
 * for a premium user.
 */
package app.benefits;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.BackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ObserverAdapter;
import androidx.preference.PreferenceManager;

import app.billing.BillingViewModel;

import com.bumptech.glide.Glide;
import config.RemoteConfigManager;
import com.seltalor.earspy.R;
import com.seltalor.earspy.main.MainActivity;

import provider.AppStateProvider;
import provider.AppContextProvider;

import app.widget.BenefitsBinding;

import androidx.lifecycle.LifecycleOwnerKt;

public final class BenefitsFragment extends Fragment {

    public final SharedPreferences preferences;
    public final RemoteConfigManager remoteConfig;

    public BenefitsBinding binding;
    public BillingViewModel billingViewModel;

    public boolean firstOpen;
    public static final int INITIAL_STATE = 0;

    public boolean startOpen;

    /**
     * Both fields are resolved at construction, so the application context must already be
     * available when the fragment is created.
     */
    public BenefitsFragment() {
        remoteConfig = RemoteConfigManager.getInstance();
        preferences = PreferenceManager.getDefaultSharedPreferences(AppContextProvider.getApplication().getApplicationContext());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BenefitsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed view hierarchy be collected; any later code that
        // touches binding before the next onCreateView gets null.
        binding = null;
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        billingViewModel = AppStateProvider.getBillingViewModel();

        // A missing key defaults to true, so a fresh install counts as a first open; the stored
        // flag is cleared below, but the field keeps true for this view.
        firstOpen = preferences.getBoolean("first open", true);

        final Activity activity = getActivity();
        if (activity != null) {
            // With no host activity, startOpen keeps its default of false.
            startOpen = activity.getIntent().getBooleanExtra("start open", false);
        }

        // The callback is tied to the view lifecycle owner, so it is removed when this view is
        // destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new BackPressedCallback(this));

        final String remoteConfigValue = remoteConfig.getString("RemoteConfig");

        // View.INVISIBLE hides faq2 but keeps its layout space; writing the flag as false means
        // only the first view shows the limited-offer label.
        if(firstOpen) {
            binding.tvLimitedOffer.setVisibility(View.VISIBLE);
            if ("YES".equals(remoteConfigValue))
                binding.faq2.setVisibility(View.INVISIBLE);

            preferences.edit().putBoolean("first open", false).apply();
        }

        final long getRateState = remoteConfig.getLong("ShowAndroidRate");

        // Config value 1 allows the prompt only on the first open; value 2 allows it only on later
        // opens launched with the "start open" extra; any other value never allows it.
        if((firstOpen && getRateState == 1L) ||
        (!firstOpen && getRateState == 2L && startOpen)) {

            final boolean needToShowRate;
            // Once SP_RA_NEED is false, every later call skips the schedule and shows nothing.
            if (preferences.getBoolean("SP_RA_NEED", true)) {

                long currentTimeMs = System.currentTimeMillis();
                long lastShownMs = preferences.getLong("SP_RA_LAST_SHOWN", 0L);

                // 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms.
                long threeDaysInMs = 3 * 24 * 60 * 60 * 1000L;

                final int shownCount = preferences.getInt("SP_RA_COUNT_SHOWN", 0);

                // at most five prompts: at once, after a day, then every three days
                switch (shownCount) {
                    case 1:
                        if (currentTimeMs >= lastShownMs + 24 * 60 * 60 * 1000L) {
                            preferences.edit().putInt("SP_RA_COUNT_SHOWN", 2).apply();
                            preferences.edit().putLong("SP_RA_LAST_SHOWN", currentTimeMs).apply();
                            needToShowRate = true;
                        } else
                            needToShowRate = false;
                        break;
                    case 2:
                    case 3:
                        if (currentTimeMs >= lastShownMs + threeDaysInMs) {
                            preferences.edit().putInt("SP_RA_COUNT_SHOWN", shownCount + 1).apply();
                            preferences.edit().putLong("SP_RA_LAST_SHOWN", currentTimeMs).apply();
                            needToShowRate = true;
                        } else
                            needToShowRate = false;
                        break;
                    // This last prompt clears SP_RA_NEED without changing the count or time, so
                    // the check above blocks all later prompts. Example: shown at count 4, then
                    // every later open finds the flag false.
                    case 4:
                        if (currentTimeMs >= lastShownMs + threeDaysInMs) {
                            preferences.edit().putBoolean("SP_RA_NEED", false).apply();
                            needToShowRate = true;
                        } else
                            needToShowRate = false;
                        break;

                    // With no stored count, the prompt shows at once and the count and time are
                    // saved for the one-day wait in case 1.
                    case 0:
                        preferences.edit().putInt("SP_RA_COUNT_SHOWN", 1).apply();
                        preferences.edit().putLong("SP_RA_LAST_SHOWN", currentTimeMs).apply();
                        needToShowRate = true;
                        break;
                    // A count outside 0 to 4 never shows the prompt.
                    default:
                        needToShowRate = false;
                }


            } else
                needToShowRate = false;

            if (needToShowRate) {
                AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                builder.setTitle(R.string.rate_us_title);
                builder.setMessage(R.string.rate_us_description);
                builder.setPositiveButton(R.string.rate_us_i_love_it, new DialogClickListener(0, this));

                builder.setNegativeButton(R.string.rate_us_next_time, new CancelDialogListener(0));
                AlertDialog dialog = builder.create();
                dialog.show();
                // AlertDialog.getButton only returns the buttons after the dialog has been shown,
                // so the colours are set after show().
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_rate_app_text, null));
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_rate_app_text, null));
            }
        }
        // Each observer uses the view lifecycle owner, so it stops when the view is destroyed; the
        // two SKUs, the purchase list and the purchase events each get their own handler instance
        // with a different code.
        billingViewModel.observeSku("earspy_subscription_annual").observe(getViewLifecycleOwner(), new ObserverAdapter(2, new PremiumStateHandler(this, 1)));
        billingViewModel.observeSku("earspy_subscription_weekly").observe(getViewLifecycleOwner(), new ObserverAdapter(2, new PremiumStateHandler(this, 2)));

        billingViewModel.purchasesLiveData.observe(getViewLifecycleOwner(), new ObserverAdapter(2, new PremiumStateHandler(this, 3)));

        final boolean NeedShowUpdate = remoteConfig.getBoolean("AppAndroidUpdate");
        // launchWhenStarted runs the coroutine only while the fragment is at least STARTED; it is
        // scoped to the fragment, not to its view.
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new ButtonStateCoroutine(this, NeedShowUpdate, null));


        // обработчики кликов на элементах
        binding.btnAction.setOnClickListener(new BenefitsClickListener(this, 10));
        binding.btnCloseBenefits.setOnClickListener(new BenefitsClickListener(this, 6));
        binding.btnRestore.setOnClickListener(new BenefitsClickListener(this, 7));
        binding.faq1.setOnClickListener(new BenefitsClickListener(this, 0));
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new AnswerVisibilityCoroutine(this, null));
        binding.faq2.setOnClickListener(new BenefitsClickListener(this, 3));
        binding.faq3.setOnClickListener(new BenefitsClickListener(this, 4));
        binding.faq4.setOnClickListener(new BenefitsClickListener(this, 5));
        binding.tvPrivacyPolicy.setOnClickListener(new BenefitsClickListener(this, 2));

        // Glide.with(this) ties the GIF load to the fragment, so the load stops when the fragment
        // does.
        Glide.with(this).asGif().load(R.raw.gif_arrow).into(binding.ivArrows);
        binding.tvTermsOfUse.setOnClickListener(new BenefitsClickListener(this, 1));

        billingViewModel.purchaseEvents.observe(getViewLifecycleOwner(), new ObserverAdapter(2, new PremiumStateHandler(this, 0)));

        binding.tvLimitedOffer.setOnClickListener(new BenefitsClickListener(this, 11));
        binding.annualButton.setOnClickListener(new BenefitsClickListener(this, 8));
        binding.weekButton.setOnClickListener(new BenefitsClickListener(this, 9));

        Glide.with(this).asGif().load(R.raw.gif_aim).into(binding.ivTopIcon);
    }

    /**
     * Only a premium result starts MainActivity, with FromBenefits set to false; in every case the
     * host activity finishes and the slide transition runs.
     */
    public final void closeBenefits(boolean isPremium) {
        if(isPremium) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("FromBenefits", false);
            startActivity(intent);
        }
        requireActivity().finish();
        requireActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_rigth);
    }
}
