/*
 * Receives the outcome of a billing client connection attempt and branches on mode. Mode 0, used
 * by BillingRepository for reconnects, launches ConnectBillingCoroutine on success so that
 * purchases are queried again, and does nothing on failure. Any other mode launches
 * ClientConnection on success, or posts false to connectionState on failure.
 */
package app.billing;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Dispatchers;

import billingapi.BillingClientStateListener;
import billingapi.BillingResult;

import com.google.android.gms.internal.measurement.DebugLog;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineDispatcher;

import runtime.KotlinHelpers;

import kotlinx.coroutines.CoroutineScope;

public final class BillingSetupListener implements BillingClientStateListener {
    public final int mode;
    public final BillingRepository repository;

    public BillingSetupListener(BillingRepository billingRepository, int mode) {
        this.mode = mode;
        this.repository = billingRepository;
    }

    @Override // billingapi.BillingClientStateListener
    public final void onBillingSetupFinished(BillingResult billingResult) {
        CoroutineScope dispatcher = GlobalScope.INSTANCE;
        int mode = this.mode;
        BillingRepository repository = this.repository;
        switch (mode) {
            case 0:
                KotlinHelpers.checkParameter("billingResult", billingResult);
                if (billingResult.responseCode == 0) {
                    KotlinHelpers.launch(dispatcher, null, new ConnectBillingCoroutine(repository, (Continuation) null), 3);
                    return;
                }
                return;
            default:
                KotlinHelpers.checkParameter("billingResult", billingResult);
                if (billingResult.responseCode == 0) {
                    CoroutineDispatcher scheduler = Dispatchers.getDefault();
                    // Dispatchers.getMain() is passed as the context, so ClientConnection starts
                    // on the main thread.
                    KotlinHelpers.launch(dispatcher, Dispatchers.getMain(), new ClientConnection(repository, (Continuation) null), 2);
                    return;
                } else {
                    DebugLog.log("startConnection -> BillingResponseCode != OK");
                    // postValue can be called from any thread; observers receive the value on the
                    // main thread.
                    repository.connectionState.postValue(false);
                    return;
                }
        }
    }
}
