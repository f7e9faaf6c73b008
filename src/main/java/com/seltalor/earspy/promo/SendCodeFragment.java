/*
 * Collects a code from the user and wires the send action. The constructor stores the app's
 * SharedPreferences and the RemoteConfigManager instance in final fields before any view exists.
 * onViewCreated attaches an indexed listener to the back button and an ActionClickListener to the
 * send button. The send listener receives this fragment, the index 2 and the code EditText.
 */
package com.seltalor.earspy.promo;

import android.os.Bundle;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.material.datepicker.IndexedClickListener;
import com.seltalor.earspy.R;

import config.RemoteConfigManager;

import provider.AppContextProvider;

import prefs.PreferenceStore;

import app.listeners.ActionClickListener;

public final class SendCodeFragment extends Fragment {
    public static final int DEFAULT_FLAG = 0;

    public final SharedPreferences prefs;
    public final RemoteConfigManager codeSender;

    public SendCodeFragment() {
        // The preferences are fetched when the fragment is constructed, so AppContextProvider must
        // already have a context at that point.
        prefs = PreferenceStore.getPreferences(AppContextProvider.getApplication().getApplicationContext());
        // The fragment system recreates fragments through this public no-argument constructor, so
        // the context requirement above also applies on every recreation. The instance from
        // getInstance is stored as codeSender.
        RemoteConfigManager configManager = RemoteConfigManager.getInstance();
        codeSender = configManager;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_send_code, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.btn_back_from_send_code).setOnClickListener(new IndexedClickListener(5, this));
        EditText etCode = view.findViewById(R.id.et_code);
        // etCode is looked up once here and passed to the listener. It is null if the layout has
        // no et_code view.
        view.findViewById(R.id.btn_send_code).setOnClickListener(new ActionClickListener(this, 2, etCode));
    }
}
