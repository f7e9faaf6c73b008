/*
 * Fragment that asks for audio permission inside a WifiActivity. onAttach keeps the host cast to
 * WifiActivity, and onCreate then launches a main-thread coroutine that runs
 * requestAudioPermission for this fragment.
 */
package com.seltalor.earspy.wifi;

import android.content.Context;
import android.os.Bundle;

import app.permission.AudioPermissionCoroutineKt;
import app.permission.PermissionFragment;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyFragment extends PermissionFragment {

    public WifiActivity activity;

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        activity = (WifiActivity) context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalScope scope = GlobalScope.INSTANCE;
        // GlobalScope ties the coroutine to no lifecycle, so it is not cancelled when this
        // fragment is destroyed.
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (coroutineScope, continuation) -> AudioPermissionCoroutineKt.requestAudioPermission(this, continuation));
    }

}
