/*
 * Shows the final test screen and wires its two completion buttons to ThirdTestClickListener. Each
 * listener gets the activity-scoped HearingTestViewModel, the NavController and a bundle that
 * carries openCustom = true.
 */
package com.seltalor.earspy.hearingTest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import androidx.navigation.Navigation;
import com.seltalor.earspy.R;

import androidx.lifecycle.ViewModelProvider;

import app.listeners.HearingTestViewModel;
import app.listeners.ThirdTestClickListener;

import androidx.navigation.NavController;

public class HearingTestThirdFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hearing_test_third, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        HearingTestViewModel viewModel = new ViewModelProvider(requireActivity()).get(HearingTestViewModel.class);
        NavController navController = Navigation.findNavController(view);

        ImageButton completedButton = view.findViewById(R.id.btn_completed);
        Button completedButton2 = view.findViewById(R.id.btn_completed_2);


        // Both listeners share this one bundle instance, so a change made to it through either one
        // is seen by the other.
        Bundle bundle = new Bundle();
        bundle.putBoolean("openCustom", true);

        completedButton.setOnClickListener(new ThirdTestClickListener(viewModel, navController, bundle, 0));
        // The two listeners differ only in their last argument.
        completedButton2.setOnClickListener(new ThirdTestClickListener(viewModel, navController, bundle, 1));

    }

}
