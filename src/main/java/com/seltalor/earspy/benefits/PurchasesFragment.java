/*
 * Subscription screen offering annual and weekly plans plus a subscription-management button.
 * onViewCreated gets the billing view model, looks up the views, and observes product information
 * for two product IDs and the purchase list. One observer class serves all three cases, selected
 * by an index. Clicks are routed the same way, with an index choosing the annual, weekly or
 * management action. The views and purchase flags are public fields, and the two flags are not
 * assigned in this class.
 */
package com.seltalor.earspy.benefits;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.benefits.NavigationClickListener;
import app.benefits.PurchaseClickListener;
import app.benefits.PurchasesObserver;
import app.billing.BillingViewModel;
import androidx.navigation.NavController;
import provider.AppStateProvider;

import androidx.navigation.Navigation;
import com.seltalor.earspy.R;

public class PurchasesFragment extends Fragment {


    public ConstraintLayout annualLayout, weeklyLayout;
    public TextView yearText;
    public TextView weekText;
    public BillingViewModel billingViewModel;

    public boolean weeklyPurchased;

    public boolean annualPurchased;
    public Button subscriptionButton;
    public static final int DEFAULT_CODE = 0;


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The view model comes from a shared provider and is not created per fragment.
        billingViewModel = AppStateProvider.getBillingViewModel();
        NavController navGraphController = Navigation.findNavController(view);

        final ImageButton backBtn = view.findViewById(R.id.btn_back_from_purchases);
        yearText = view.findViewById(R.id.tv_annual_access);
        weekText = view.findViewById(R.id.tv_weekly_access);
        annualLayout = view.findViewById(R.id.constraint_layout_annual_purchase);
        weeklyLayout = view.findViewById(R.id.constraint_layout_weekly_purchase);
        subscriptionButton = view.findViewById(R.id.bnt_subscription_management);

        // Observing with the view lifecycle owner removes these observers when the view is
        // destroyed, so a rebuilt view does not collect duplicates. Index 0 handles the annual
        // product and index 1 the weekly one.
        billingViewModel.queryPurchaseInfo("earspy_subscription_annual").observe(getViewLifecycleOwner(), new PurchasesObserver(this, 0));
        billingViewModel.queryPurchaseInfo("earspy_subscription_weekly").observe(getViewLifecycleOwner(), new PurchasesObserver(this, 1));

        // Index 2 handles changes to the purchase list, not product information.
        billingViewModel.purchasesLiveData.observe(getViewLifecycleOwner(), new PurchasesObserver(this, 2));


        // The back button goes through the nav controller found from this view, so the fragment
        // must sit inside a navigation host.
        backBtn.setOnClickListener(new NavigationClickListener(navGraphController, 0));
        // Index 0 starts the annual action and index 1 the weekly action, matching the observer
        // indexes above.
        annualLayout.setOnClickListener(new PurchaseClickListener(this, 0));

        weeklyLayout.setOnClickListener(new PurchaseClickListener(this, 1));


        // Index 2 on the click listener serves the subscription-management button.
        subscriptionButton.setOnClickListener(new PurchaseClickListener(this, 2));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_purchases, container, false);

    }
}
