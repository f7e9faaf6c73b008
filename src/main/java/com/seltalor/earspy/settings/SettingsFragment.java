package com.seltalor.earspy.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.benefits.NavigationClickListener;
import app.billing.BillingViewModel;
import app.listeners.ActionClickListener;
import app.recorder.RecorderViewModel;

import com.seltalor.earspy.R;

import provider.AppStateProvider;
import ui.handlers.ListFlagObserver;
import ui.settings.SettingsClickListener;

/**
 * The settings list: back, own microphones, purchases, promo code, records, feedback e-mail and
 * the Wi-Fi receiver.
 */
public final class SettingsFragment extends Fragment {
    /** Set by ListFlagObserver 1 while a subscription is active. */
    public boolean isInitialized = false;
    public BillingViewModel settingsRepository;
    public RecorderViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        settingsRepository = AppStateProvider.getBillingViewModel();
        // Scoped to the activity, so this is the same RecorderViewModel the start screen drives.
        viewModel = new ViewModelProvider(requireActivity()).get(RecorderViewModel.class);
        NavController navController = NavHostFragment.findNavController(this);
        // Tied to the view's lifecycle, so the observer ends with the view and is not doubled when
        // the view is built again.
        settingsRepository.getAllPurchases().observe(getViewLifecycleOwner(), new ListFlagObserver(1, this));

        view.findViewById(R.id.btn_back_from_settings).setOnClickListener(new NavigationClickListener(navController, 3));
        view.findViewById(R.id.btn_own_mics).setOnClickListener(new NavigationClickListener(navController, 4));
        view.findViewById(R.id.btn_purchases).setOnClickListener(new NavigationClickListener(navController, 5));
        view.findViewById(R.id.btn_send_code).setOnClickListener(new NavigationClickListener(navController, 6));
        view.findViewById(R.id.btn_records).setOnClickListener(new ActionClickListener(this, 3, navController));
        // Feedback and the Wi-Fi receiver share one listener class, told apart by 0 and 1.
        view.findViewById(R.id.btn_feedback).setOnClickListener(new SettingsClickListener(this, 0));
        view.findViewById(R.id.btn_wifi_receiver).setOnClickListener(new SettingsClickListener(this, 1));
    }
}
