package com.seltalor.earspy.promo;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.c0_2;

import com.seltalor.earspy.R;

import java.util.Arrays;

import rating.RateClickListener;

public final class RateFragment extends c0_2 {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final View y(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_rate, container, false);
    }

    @Override
    public final void K(View view) {

        view.findViewById(R.id.iv_rate).setOnClickListener(new RateClickListener(this, 0));

        view.findViewById(R.id.iv_send).setOnClickListener(new RateClickListener(this, 1));

        view.findViewById(R.id.btn_rate).setOnClickListener(new RateClickListener(this, 2));

        view.findViewById(R.id.btn_close_rate).setOnClickListener(new RateClickListener(this, 3));
    }

    public final void openStore() {

        String str = String.format("market://details?id=%1$s", Arrays.copyOf(new Object[]{P().getPackageName()}, 1));

        Uri parse = Uri.parse(str);
        T(new Intent("android.intent.action.VIEW", parse));
    }
}
