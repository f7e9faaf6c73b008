package com.seltalor.earspy.wifi;

import android.content.Context;
import android.os.Bundle;

import app.permission.AudioPermissionCoroutine;
import app.permission.PermissionFragment;

import i9.d0_2;
import i9.n0_2;

import m9.n_2;

import n4.m_2;

import n9.d_2;

public final class EmptyFragment extends PermissionFragment {

    public WifiActivity activity;

    @Override
    public final void w(Context context) {
        m_2.i("context", context);
        super.w(context);
        // The cast fails with ClassCastException if the fragment is hosted by any activity other
        // than WifiActivity.
        activity = (WifiActivity) context;
    }

    @Override
    public final void x(Bundle savedInstanceState) {
        super.x(savedInstanceState);
        n0_2 scope = n0_2.u;
        d_2 defaultDispatcher = d0_2.a;
        // Launches the audio-permission coroutine in scope, so it does not wait for creation to
        // finish.
        m_2.q(scope, n_2.a, new AudioPermissionCoroutine(this, null), 2);
    }

}
