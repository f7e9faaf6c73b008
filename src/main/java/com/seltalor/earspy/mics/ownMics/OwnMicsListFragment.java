/*
 * Shows the user's own microphones in a ListView and keeps that list tied to the OwnMicViewModel's
 * ownMics LiveData. The fragment inflates its layout, then in onViewCreated wires the back button,
 * the list click listener and the LiveData observer, handing `this` to both. Last, if AudioRouter
 * already has a selected input, the list is scrolled to it. The adapter must exist and be set on
 * the list before the observer and getPosition use it.
 */
package com.seltalor.earspy.mics.ownMics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.audio3.AudioDeviceHolder;
import app.audio3.AudioRouter;

import com.seltalor.earspy.R;

import androidx.lifecycle.ViewModelProvider;

import app.benefits.NavigationClickListener;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.audio.petralex.VolumeObserver;

import ownmics.MicClickListener;
import app.viewmodel.OwnMicViewModel;

import java.util.ArrayList;

public class OwnMicsListFragment extends Fragment {
    public OwnMicViewModel viewModel;
    public ListView listView;
    public ArrayAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_own_mics_list, container, false);
    }

    @Override
    public final void onViewCreated(View view, android.os.Bundle savedInstanceState) {

        // The provider is scoped to the activity, so this fragment shares one OwnMicViewModel
        // instance with any other fragment of the same activity, and it outlives this fragment's
        // view.
        viewModel = new ViewModelProvider(requireActivity()).get(OwnMicViewModel.class);

        NavController navController = Navigation.findNavController(view);

        View backBtn = view.findViewById(R.id.btn_back_from_own_mics);

        listView = view.findViewById(R.id.lv_own_mics);

        // The adapter starts with an empty list and is kept, like listView, in a public field;
        // `this` is what the click listener and observer receive.
        adapter = new ArrayAdapter<>(getContext(), R.layout.own_mic_item, new ArrayList());

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new MicClickListener(this));

        backBtn.setOnClickListener(new NavigationClickListener(navController, 1));

        // The observer is tied to getViewLifecycleOwner(), so it stops delivering once that
        // lifecycle ends.
        viewModel.ownMics.observe(getViewLifecycleOwner(), new VolumeObserver(4, this));

        AudioDeviceHolder selectedMic = AudioRouter.INSTANCE.selectedInput;
        if(selectedMic != null){
            // ArrayAdapter.getPosition finds the item with equals and returns -1 when the selected
            // device is not among the adapter's items.
            listView.setSelection(adapter.getPosition(selectedMic));
        }
    }
}
