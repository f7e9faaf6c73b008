package com.seltalor.earspy.benefits;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.c0_2;

import app.benefits.NavigationClickListener;
import app.benefits.PurchaseClickListener;
import app.benefits.PurchasesObserver;
import app.billing.BillingViewModel;
import app.navigation.NavigationController;
import app.state.AppStateProvider;

import com.bumptech.glide.e_2;
import com.seltalor.earspy.R;

/**
 * Shows the annual and weekly subscriptions and opens subscription management.
 */
public class PurchasesFragment extends c0_2 {


    public ConstraintLayout annualLayout, weeklyLayout;
    public TextView annualAccessText;
    public TextView weeklyAccessText;
    public BillingViewModel purchasesViewModel;

    /**
     * Selection flags for the two plan tiles.
     */
    public boolean weeklySelected;

    public boolean annualSelected;
    public Button subscriptionButton;
    public static final int DEFAULT_STATE = 0;


    @Override
    public final void K(View view) {
        purchasesViewModel = AppStateProvider.getBillingViewModel();
        NavigationController navGraphController = e_2.f(view);

        final ImageButton backBtn = view.findViewById(R.id.btn_back_from_purchases);
        annualAccessText = view.findViewById(R.id.tv_annual_access);
        weeklyAccessText = view.findViewById(R.id.tv_weekly_access);
        annualLayout = view.findViewById(R.id.constraint_layout_annual_purchase);
        weeklyLayout = view.findViewById(R.id.constraint_layout_weekly_purchase);
        subscriptionButton = view.findViewById(R.id.bnt_subscription_management);

        // Product ids must match the ones set up in the store. The observer index (0 or 1) tells
        // which tile each result goes to.
        purchasesViewModel.queryPurchaseInfo("earspy_subscription_annual").e(o(), new PurchasesObserver(this, 0));
        purchasesViewModel.queryPurchaseInfo("earspy_subscription_weekly").e(o(), new PurchasesObserver(this, 1));

        // Index 2 handles updates to the full purchase list, not a single product.
        purchasesViewModel.purchasesLiveData.e(o(), new PurchasesObserver(this, 2));


        backBtn.setOnClickListener(new NavigationClickListener(navGraphController, 0));
        // Listener index picks the action: 0 is annual, 1 is weekly, 2 is the management button.
        annualLayout.setOnClickListener(new PurchaseClickListener(this, 0));

        weeklyLayout.setOnClickListener(new PurchaseClickListener(this, 1));


        subscriptionButton.setOnClickListener(new PurchaseClickListener(this, 2));
    }

    @Override
    public final View y(LayoutInflater inflater, ViewGroup ViewGroupChildViews) {
        return inflater.inflate(R.layout.fragment_purchases, ViewGroupChildViews, false);

    }
}
