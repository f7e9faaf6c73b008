// Stands in for Play Billing's ProxyBillingActivity (the stand-in never starts it).
package com.android.billingclient.api;

import android.app.Activity;

public final class ProxyBillingActivity extends Activity {
}
