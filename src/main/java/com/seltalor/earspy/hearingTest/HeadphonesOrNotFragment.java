/*
 * Shows the headphones question screen and passes clicks on the continue button to an
 * ActionClickListener, together with a HearingTestViewModel and this fragment.
 */
package com.seltalor.earspy.hearingTest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.seltalor.earspy.R;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import app.listeners.ActionClickListener;
import app.listeners.HearingTestViewModel;

public final class HeadphonesOrNotFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_headphones_or_not, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
       Intrinsics.checkNotNullParameter(view, "view");

        // Scoped to this fragment by ViewModelProvider(this), so it is not the activity-scoped
        // instance that the second and third test screens share.
        HearingTestViewModel viewModel = new ViewModelProvider(this).get(HearingTestViewModel.class);

        Button continueButton = view.findViewById(R.id.btn_continue);
        continueButton.setOnClickListener(new ActionClickListener(viewModel, 0, this));

    }


}
