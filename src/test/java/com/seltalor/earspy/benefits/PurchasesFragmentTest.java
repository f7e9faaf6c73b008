package com.seltalor.earspy.benefits;

import static app.benefits.BenefitsFragmentTest.await;
import static app.benefits.BenefitsFragmentTest.product;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static com.seltalor.earspy.start.StartFragmentTest.shown;
import static com.seltalor.earspy.start.StartFragmentTest.start;

import android.content.Intent;
import android.net.Uri;

import app.billing.BillingState;
import app.billing.BillingViewModel;

import billingapi.PlayBillingClient;

import com.seltalor.earspy.R;
import com.seltalor.earspy.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Start screen → settings → purchases. */
@RunWith(RobolectricTestRunner.class)
public class PurchasesFragmentTest {

    @Before
    public void freshBilling() {
        // Each test builds its view model against the billing client as the test sets it up.
        BillingViewModel.instance = null;
    }

    @After
    public void unpaid() {
        // Drops the products and purchases added to the billing client.
        PlayBillingClient.clear();
        BillingState.preferences.edit().remove("SP Date Free Access").commit();
        BillingViewModel.instance = null;
    }

    /** The tiles buy their plan unless it is owned or free access is on; the button opens the store. */
    @Test
    public void purchasesScreen() throws Exception {
        // Products are added before the launch so the screen can show their prices.
        PlayBillingClient.addProductDetails(product("earspy_subscription_weekly", "$1.99"));
        PlayBillingClient.addProductDetails(product("earspy_subscription_annual", "$19.99"));
        MainActivity activity = start(false);
        activity.findViewById(R.id.iv_to_settings).performClick();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.btn_purchases).performClick();
        ShadowLooper.idleMainLooper();
        PurchasesFragment screen = shown(activity);
        // The prices arrive asynchronously, so the text is awaited.
        await(() -> "Access for a week: $1.99".equals(screen.weekText.getText().toString()));
        assertEquals("Access for a year: $19.99", screen.yearText.getText().toString());

        // Not owned: the tile starts the flow, which the stand-in ends unpaid.
        List<Object> results = new ArrayList<>();
        // observeForever needs no lifecycle owner; every purchase event is collected.
        screen.billingViewModel.purchaseEvents.observeForever(results::add);
        screen.weeklyLayout.performClick();
        // false is the event of a flow that ended unpaid.
        await(() -> results.contains(false));
        // An unowned plan shows no toast.
        assertNull(ShadowToast.getLatestToast());
        assertFalse(screen.weeklyPurchased);

        // Free access: the toast instead.
        BillingState.preferences.edit().putLong("SP Date Free Access", System.currentTimeMillis() + 86_400_000L).commit();
        screen.annualLayout.performClick();
        assertEquals(screen.getString(R.string.purchase_made), ShadowToast.getTextOfLatestToast());
        // Free access is taken back, so the next step depends on the owned plan alone.
        BillingState.preferences.edit().remove("SP Date Free Access").commit();

        // An owned annual plan covers the weekly tile too.
        ShadowToast.reset();
        // The save is asynchronous; the flag is awaited before the click.
        screen.billingViewModel.savePurchaseInfo("earspy_subscription_annual", true);
        await(() -> screen.annualPurchased);
        screen.weeklyLayout.performClick();
        assertEquals(screen.getString(R.string.purchase_made), ShadowToast.getTextOfLatestToast());

        screen.subscriptionButton.performClick();
        // The subscription button opens the Play subscriptions page for this package.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/account/subscriptions?&package=" + activity.getPackageName()), store.getData());
    }
}
