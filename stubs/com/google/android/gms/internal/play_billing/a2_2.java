// Stands in for Play Billing's log event.
package com.google.android.gms.internal.play_billing;

public final class a2_2 {
    public final Object event;

    public a2_2(Object event) {
        this.event = event;
    }

    @Override
    public String toString() {
        return String.valueOf(event);
    }
}
