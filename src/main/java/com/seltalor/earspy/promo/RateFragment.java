package com.seltalor.earspy.promo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.seltalor.earspy.R;

import app.feedback.RateClickListener;

public final class RateFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rate, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        view.findViewById(R.id.iv_rate).setOnClickListener(new RateClickListener(this, 0));

        view.findViewById(R.id.iv_send).setOnClickListener(new RateClickListener(this, 1));

        view.findViewById(R.id.btn_rate).setOnClickListener(new RateClickListener(this, 2));

        view.findViewById(R.id.btn_close_rate).setOnClickListener(new RateClickListener(this, 3));
    }

    public final void openStore() {

        String url = String.format("market://details?id=%1$s", requireContext().getPackageName());

        Uri uri = Uri.parse(url);
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(requireContext(), R.string.unable_to_open_app, Toast.LENGTH_SHORT).show();
        }
    }
}
