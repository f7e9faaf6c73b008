// Stands in for Play Billing's log event factory: (reason, operation, result) as text.
package com.bumptech.glide;

import billingapi.BillingResult;

public final class BillingEventFactory {
    public static Object create(int reason, int operation, BillingResult result) {
        return "billing event " + reason + " in operation " + operation + ": " + result.responseCode + " " + result.debugMessage;
    }
}
