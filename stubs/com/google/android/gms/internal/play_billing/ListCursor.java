// Stands in for Play Billing's list iterator of its immutable list.
package com.google.android.gms.internal.play_billing;

public final class ListCursor {
}
