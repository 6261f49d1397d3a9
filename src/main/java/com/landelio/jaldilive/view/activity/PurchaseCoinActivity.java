/*
 * Hosts the coin purchase screen: PurchaseCoinsViewModel does the work on the inflated binding,
 * while the activity only wires the back button and closes the billing connection when destroyed.
 */
package com.landelio.jaldilive.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.landelio.jaldilive.databinding.ActivityPurchaseCoinBinding;
import com.landelio.jaldilive.viewmodel.PurchaseCoinsViewModel;

public class PurchaseCoinActivity extends AppCompatActivity {

    // Variables
    public ActivityPurchaseCoinBinding activityBinding;
    public Context context;
    public PurchaseCoinsViewModel viewModel;

    // Function to set on click listener
    private void setListener() {
        activityBinding.imgBack.setOnClickListener(v -> {
            onBackPressed();
        });
    }

    // Function to initialize
    public void init() {

        context = this;

        // create view model
        viewModel = new PurchaseCoinsViewModel(this, activityBinding, this);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityBinding = ActivityPurchaseCoinBinding.inflate(getLayoutInflater());
        setContentView(activityBinding.getRoot());

        // init must run before setListener and before onDestroy, since onDestroy dereferences
        // viewModel.
        init();

        setListener();

    }

    @Override
    public void onDestroy() {
        // The billing client is ended only if the view model holds one, releasing its connection
        // when the screen is destroyed.
        if (viewModel.getBillingClient() != null) viewModel.getBillingClient().endConnection();
        super.onDestroy();
    }
}
