package com.seltalor.earspy.mics.ownMics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.c0_2;

import audio.AudioDeviceHolder;
import audio.AudioRouter;

import com.seltalor.earspy.R;

import lifecycle.ViewModelProvider;

import app.benefits.NavigationClickListener;

import navigation.NavController;

import app.audio.petralex.VolumeObserver;

import ownmics.BenefitsClickListener;
import ownmics.OwnMicViewModel;

import java.util.ArrayList;

public class OwnMicsListFragment extends c0_2 {
    public static final int DEFAULT_VALUE = 0;

    public OwnMicViewModel viewModel;
    public ListView listView;
    public ArrayAdapter adapter;

    @Override
    public final View y(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_own_mics_list, container, false);
    }

    @Override
    public final void K(View view) {

        // The view model is created here, before any observer below is registered.
        viewModel = (OwnMicViewModel) new ViewModelProvider(O()).get(OwnMicViewModel.class);

        NavController navController = com.bumptech.glide.e_2.f(view);

        View backBtn = view.findViewById(R.id.btn_back_from_own_mics);

        listView = view.findViewById(R.id.lv_own_mics);

        // The adapter starts with an empty list, and the ownMics observer fills it in later.
        adapter = new ArrayAdapter<>(j(), R.layout.own_mic_item, new ArrayList());

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new BenefitsClickListener(this));

        backBtn.setOnClickListener(new NavigationClickListener(navController, 1));

        // The observer is tied to o(), so it stops delivering once that lifecycle ends.
        viewModel.ownMics.observe(o(), new VolumeObserver(4, this));

        // getPosition returns -1 when the selected mic is not among the adapter's items.
        AudioDeviceHolder selectedMic = AudioRouter.INSTANCE.selectedMic;
        if(selectedMic != null){
            listView.setSelection(adapter.getPosition(selectedMic));
        }
    }
}
