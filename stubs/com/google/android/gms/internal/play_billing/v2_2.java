// Stands in for Play Billing's immutable list iterator holder.
package com.google.android.gms.internal.play_billing;

public final class v2_2 {
}
