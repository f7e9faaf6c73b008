package com.seltalor.earspy.start;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import app.benefits.NavigationClickListener;
import app.recorder.ChoiceClickListener;
import app.recorder.RecorderViewModel;

import com.seltalor.earspy.R;

/**
 * Wi-Fi mode: this phone as the transmitter or as a receiver; either choice stops the amplifier
 * and opens WifiActivity.
 */
public final class ChoiceFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_choice, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Activity-scoped, so stopping the amplifier here reaches the instance the start screen
        // runs.
        RecorderViewModel viewModel = new ViewModelProvider(requireActivity()).get(RecorderViewModel.class);
        view.findViewById(R.id.btn_choice_transmitter).setOnClickListener(new ChoiceClickListener(viewModel, this, 0));
        view.findViewById(R.id.btn_choice_receiver).setOnClickListener(new ChoiceClickListener(viewModel, this, 1));
        // The view sits inside the nav host, so this finds the controller that opened this screen.
        view.findViewById(R.id.btn_back_from_choice).setOnClickListener(new NavigationClickListener(Navigation.findNavController(view), 7));
    }
}
