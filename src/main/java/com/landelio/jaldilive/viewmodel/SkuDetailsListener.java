package com.landelio.jaldilive.viewmodel;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.billingclient.api.SkuDetails;
import com.landelio.jaldilive.view.adapter.PurchaseCoinsAdapter;

import g.a.a.a.e_2;
import g.a.a.a.j_2;

import java.util.Collections;
import java.util.List;

public class SkuDetailsListener implements j_2 {
    public final PackagesCallback packagesCallback;

    public SkuDetailsListener(final PackagesCallback packagesCallback){
        this.packagesCallback = packagesCallback;
    }

    @Override
    public void a(e_2 billingResult, List<SkuDetails> skuDetailsList) {
        // 0 is the billing library's OK code. A null list is treated the same as an error.
        if (billingResult.a == 0 && skuDetailsList != null) {
            skuDetailsList.toString();
            // Sorts in place, cheapest first, before appending, so the grid lists packages by
            // price.
            Collections.sort(skuDetailsList, new SkuPriceComparator());
            for (int i=0; i<skuDetailsList.size(); i++){
                // Appends to the view model's list without clearing it, so repeated queries
                // duplicate entries.
                packagesCallback.viewModel.skuDetails.add(skuDetailsList.get(i));
            }
            packagesCallback.viewModel.purchaseCoinsAdapter = new PurchaseCoinsAdapter(packagesCallback.context, packagesCallback.viewModel, packagesCallback.viewModel.skuDetails);
            // Packages are laid out three per row.
            packagesCallback.viewModel.activityBinding.rvPackages.setLayoutManager(new GridLayoutManager(packagesCallback.context, 3, GridLayoutManager.VERTICAL, false));
            packagesCallback.viewModel.activityBinding.rvPackages.setAdapter(packagesCallback.viewModel.purchaseCoinsAdapter);
            packagesCallback.viewModel.activityBinding.progress.setVisibility(View.GONE);

        } else {
            Toast.makeText(packagesCallback.context,"error_initiating_payment",Toast.LENGTH_SHORT).show();
        }
    }
}
