package com.seltalor.earspy.hearingTest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.seltalor.earspy.R;

import compat.RateUsNegativeListener;

import internal.Intrinsics;

import app.listeners.ActionClickListener;
import app.listeners.HearingTestViewModel;

/**
 * Single screen whose continue button hands control to the shared hearing test view model.
 */
public final class HeadphonesOrNotFragment extends Fragment {

    public static final int $stable = 0;


    @Override
    public final View y(LayoutInflater inflater, ViewGroup container) {

        Intrinsics.i("inflater", inflater);
        View view = inflater.inflate(R.layout.fragment_headphones_or_not, container, false);

        return view;
    }

    @Override
    public final void K(View view) {
       Intrinsics.i("view", view);

        HearingTestViewModel viewModel = ((HearingTestViewModel) new RateUsNegativeListener(this).get(HearingTestViewModel.class));

        Button continueButton = view.findViewById(R.id.btn_continue);
        // The listener gets the view model, the action index 0 and this fragment; index 0 picks
        // its behaviour.
        continueButton.setOnClickListener(new ActionClickListener(viewModel, 0, this));

    }


}
