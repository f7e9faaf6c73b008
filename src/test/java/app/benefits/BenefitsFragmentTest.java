package app.benefits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.LiveData;

import app.billing.BillingRepository;
import app.billing.BillingState;
import app.billing.BillingViewModel;
import app.widget.BenefitsBinding;

import billingapi.BillingResults;
import billingapi.PlayBillingClient;
import billingapi.ProductDetails;

import com.android.billingclient.api.Purchase;
import com.google.firebase.remoteconfig.internal.ConfigFetchHttpClient;
import com.seltalor.earspy.R;
import com.seltalor.earspy.benefits.BenefitsActivity;
import com.seltalor.earspy.main.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BenefitsFragmentTest {

    @Before
    public void freshBilling() {
        // The view model is one static instance. Clearing it makes each test build a new one over
        // the billing client as that test sets it.
        BillingViewModel.instance = null;
    }

    @After
    public void unpaid() {
        // Everything the tests set globally is undone: products, purchases, the last purchase, the
        // view model and the config property. Otherwise one test leaks into the next.
        PlayBillingClient.clear();
        BillingState.lastPurchase = null;
        BillingViewModel.instance = null;
        System.clearProperty(ConfigFetchHttpClient.PROPERTY);
    }

    /** The paywall as opened at start, with no entitlement. */
    @Test
    public void benefitsScreen() throws Exception {
        // The stand-in's empty catalogue: no prices.
        ActivityController<BenefitsActivity> first = launch();
        // With no product details both plans show as unavailable, and the week price stays hidden.
        BenefitsBinding empty = screen(first).binding;
        await(() -> empty.tvUnavailableWeek.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.tvUnavailableMonth.getVisibility());
        assertEquals(View.GONE, empty.tvWeek.getVisibility());
        first.pause().stop().destroy();

        // Cleared again so the second screen asks billing anew, now with two products.
        BillingViewModel.instance = null;
        PlayBillingClient.addProductDetails(product("earspy_subscription_weekly", "$1.99"));
        PlayBillingClient.addProductDetails(product("earspy_subscription_annual", "$19.99"));
        BenefitsFragment screen = screen(launch());
        BenefitsBinding views = screen.binding;
        // Prices arrive from the billing thread. product() gives a free phase, then the paid one,
        // and the paid phase's text is shown.
        await(() -> "$1.99 per week".equals(views.tvWeek.getText().toString()));
        assertEquals("$19.99 per year", views.tvAnnual.getText().toString());
        assertEquals(View.GONE, views.tvUnavailableWeek.getVisibility());

        // Plans: week, then annual.
        views.weekButton.performClick();
        await(() -> screen.getString(R.string.try_now).equals(views.btnAction.getText().toString()));
        // The plan not chosen is dimmed to 0.6 alpha.
        assertEquals(0.6f, views.tvAnnual.getAlpha(), 0.01f);
        views.annualButton.performClick();
        await(() -> screen.getString(R.string.start_trial).equals(views.btnAction.getText().toString()));
        assertEquals(1f, views.tvAnnual.getAlpha(), 0.01f);

        // Buy: the flow starts, the stand-in answers unpaid, the progress goes and the screen stays.
        views.btnAction.performClick();
        // Checked straight after the click, before the looper has run anything.
        assertEquals(View.VISIBLE, views.pbPurchasing.getVisibility());
        await(() -> views.pbPurchasing.getVisibility() == View.GONE);
        // The flow returns no purchase, so the screen stays open.
        assertFalse(screen.requireActivity().isFinishing());

        // Restore queries the purchases: one the test's own call sets is saved as owned.
        PlayBillingClient.addPurchase(new Purchase("{\"productIds\": [\"earspy_subscription_annual\"], \"purchaseToken\": \"t\"}"));
        views.btnRestore.performClick();
        LiveData owned = screen.billingViewModel.queryPurchaseInfo("earspy_subscription_annual");
        // Without an active observer the LiveData would not compute its value.
        owned.observeForever(value -> { });
        await(() -> Boolean.TRUE.equals(owned.getValue()));

        // FAQ: each question opens its own answer, and closes it again.
        views.faq1.performClick();
        await(() -> views.tvAnswer1.getVisibility() == View.VISIBLE);
        views.faq3.performClick();
        await(() -> views.tvAnswer3.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, views.tvAnswer1.getVisibility());
        views.faq3.performClick();
        await(() -> views.tvAnswer3.getVisibility() == View.GONE);

        // Links.
        views.tvTermsOfUse.performClick();
        assertLink(screen, R.string.terms_of_use_link);
        views.tvPrivacyPolicy.performClick();
        assertLink(screen, R.string.privacy_policy_link);

        // Close: opened at start, so back to MainActivity.
        views.btnCloseBenefits.performClick();
        Intent next = shadowOf(screen.requireActivity()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The default is true, so this passes only when the extra is present and false.
        assertFalse(next.getBooleanExtra("FromBenefits", true));
        assertTrue(screen.requireActivity().isFinishing());
    }

    /** A purchase the flow returns is acknowledged, then owned and the screen closes; one the store refuses to acknowledge is not. */
    @Test
    public void acknowledgedPurchase() throws Exception {
        BenefitsFragment screen = screen(launch());
        LiveData owned = screen.billingViewModel.queryPurchaseInfo("earspy_subscription_weekly");
        owned.observeForever(value -> { });
        BillingRepository billing = screen.billingViewModel.billingSystem;
        // This token was never added to the billing client's purchases, so acknowledging it fails.
        billing.onPurchasesUpdated(BillingResults.OK, List.of(new Purchase("{\"productIds\": [\"earspy_subscription_weekly\"], \"purchaseToken\": \"not added\", \"acknowledged\": false}")));
        // Waits for the Billing log line that the failed acknowledge writes.
        await(() -> ShadowLog.getLogsForTag("Billing").stream().anyMatch(log -> log.msg.equals("isAcknowledged = 8")));
        // One more idle runs what the failure posted before owned is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Boolean.TRUE.equals(owned.getValue()));
        assertFalse(screen.requireActivity().isFinishing());

        Purchase bought = new Purchase("{\"productIds\": [\"earspy_subscription_weekly\"], \"purchaseToken\": \"added\", \"acknowledged\": false}");
        // Added first, so the client knows this token and the acknowledge succeeds.
        PlayBillingClient.addPurchase(bought);
        billing.onPurchasesUpdated(BillingResults.OK, List.of(bought));
        await(() -> Boolean.TRUE.equals(owned.getValue()));
        // The acknowledge marks this same Purchase object.
        assertTrue(bought.isAcknowledged());
        assertTrue(screen.requireActivity().isFinishing());
    }

    /** ShowAndroidRate 1 prompts on the first open; "I love it" runs the review and stops the prompts. */
    @Test
    public void ratePrompt() throws Exception {
        File served = File.createTempFile("remote_config", ".json");
        // The remote config is served from this file. onCreate runs again so the app fetches
        // ShowAndroidRate 1 before the screen opens.
        Files.write(served.toPath(), "{\"ShowAndroidRate\": \"1\"}".getBytes());
        System.setProperty(ConfigFetchHttpClient.PROPERTY, served.getPath());
        RuntimeEnvironment.getApplication().onCreate();
        shadowOf(Looper.getMainLooper()).idle();
        BenefitsFragment screen = screen(launch());
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // SP_RA_NEED false means no more rate prompts.
        await(() -> !screen.preferences.getBoolean("SP_RA_NEED", true));
    }

    private static ActivityController<BenefitsActivity> launch() {
        // "start open" marks the screen as opened at start, so closing it goes on to MainActivity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BenefitsActivity.class).putExtra("start open", true);
        return Robolectric.buildActivity(BenefitsActivity.class, intent).setup();
    }

    private static BenefitsFragment screen(ActivityController<BenefitsActivity> activity) {
        return (BenefitsFragment) activity.get().getSupportFragmentManager().findFragmentById(R.id.container_fragment);
    }

    public static ProductDetails product(String id, String price) throws Exception {
        // priceAmountMicros is 1990000 (1.99) for every product; only the formatted price differs,
        // and that text is what the screen shows.
        return new ProductDetails("{\"productId\": \"" + id + "\", \"type\": \"subs\", \"subscriptionOfferDetails\": [{\"offerIdToken\": \"offer\","
                + " \"pricingPhases\": {\"pricingPhaseList\": [{\"priceAmountMicros\": 0, \"formattedPrice\": \"Free\"},"
                + " {\"priceAmountMicros\": 1990000, \"formattedPrice\": \"" + price + "\"}]}}]}");
    }

    private static void assertLink(BenefitsFragment screen, int link) {
        Intent view = shadowOf(screen.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(screen.getString(link)), view.getData());
    }

    /** Billing answers from its own thread: runs the main looper until the condition holds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 s. After that the final assert fails if the
        // condition still does not hold.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
