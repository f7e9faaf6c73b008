/*
 * Bridges an acknowledge callback to a suspended coroutine: onAcknowledged logs the response code
 * and resumes the stored continuation with true when the code is 0 and false for any other code. A
 * second call would throw, because a SafeContinuation can be resumed only once.
 */
package app.billing;

import billingapi.BillingResult;

import com.google.android.gms.internal.measurement.DebugLog;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

import runtime.KotlinHelpers;

public final class AcknowledgeListener {
    public final Continuation continuation;

    public AcknowledgeListener(SafeContinuation safeContinuation) {
        this.continuation = safeContinuation;
    }

    public final void onAcknowledged(BillingResult billingResult) {
        KotlinHelpers.checkParameter("result", billingResult);
        DebugLog.log("isAcknowledged = " + billingResult.responseCode);
        Boolean bool = billingResult.responseCode == 0;
        continuation.resumeWith(bool);
    }
}
