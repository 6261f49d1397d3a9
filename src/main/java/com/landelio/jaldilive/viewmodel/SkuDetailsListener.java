/*
 * Receives store details from a query started by one of the two packages callbacks. Each
 * constructor sets exactly one callback field and leaves the other null, and onSkuDetailsResponse
 * picks its path by which one is set. Both paths sort the list, append it to the view model's
 * skuDetails, build a new PurchaseCoinsAdapter and attach it to a three-column vertical grid. The
 * coin screen path sorts with SkuPriceComparator and also hides the progress indicator, while the
 * live stream path uses PriceComparator.
 */
package com.landelio.jaldilive.viewmodel;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.landelio.jaldilive.view.adapter.PurchaseCoinsAdapter;


import java.util.Collections;
import java.util.List;

/**
 * Receives the queried product list, sorts it and shows it as a three-column grid: on the coins
 * screen for PackagesCallback, in the live stream's in-app sheet for PackagesCallBack. Any other
 * result only shows a toast.
 */
public class SkuDetailsListener implements SkuDetailsResponseListener {
    public final PackagesCallback packagesCallback;
    public final PackagesCallBack packagesCallBack;

    public SkuDetailsListener(final PackagesCallback packagesCallback){
        this.packagesCallback = packagesCallback;
        this.packagesCallBack = null;
    }

    public SkuDetailsListener(PackagesCallBack packagesCallBack) {
        this.packagesCallback = null;
        this.packagesCallBack = packagesCallBack;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // The live stream path is chosen whenever packagesCallBack is set, so packagesCallback is
        // only read below when it is the non-null field.
        if (packagesCallBack != null) {
            onLiveStreamSkuDetails(billingResult, skuDetailsList);
            return;
        }
        // Code 0 is BillingResponseCode.OK, and a null list is treated as a failure.
        if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
            skuDetailsList.toString();
            Collections.sort(skuDetailsList, new SkuPriceComparator());
            for (int i=0; i<skuDetailsList.size(); i++){
                // Details are appended without clearing. PackagesCallBack clears its list before
                // querying, but PackagesCallback does not.
                packagesCallback.viewModel.skuDetails.add(skuDetailsList.get(i));
            }
            // A new adapter is created on every response over the shared skuDetails list.
            packagesCallback.viewModel.purchaseCoinsAdapter = new PurchaseCoinsAdapter(packagesCallback.context, packagesCallback.viewModel, packagesCallback.viewModel.skuDetails);
            packagesCallback.viewModel.activityBinding.rvPackages.setLayoutManager(new GridLayoutManager(packagesCallback.context, 3, GridLayoutManager.VERTICAL, false));
            packagesCallback.viewModel.activityBinding.rvPackages.setAdapter(packagesCallback.viewModel.purchaseCoinsAdapter);
            // Only this path hides the progress indicator that getPackagesDetails showed.
            packagesCallback.viewModel.activityBinding.progress.setVisibility(View.GONE);

        } else {
            // Shows the literal key text rather than a string resource.
            Toast.makeText(packagesCallback.context,"error_initiating_payment",Toast.LENGTH_SHORT).show();
        }
    }

    private void onLiveStreamSkuDetails(BillingResult billingResult, List<SkuDetails> list)
    {
        if (billingResult.getResponseCode() == 0 && list != null)
        {
            list.toString();
            // Sorted with PriceComparator, built with this listener, instead of
            // SkuPriceComparator.
            Collections.sort(list, new PriceComparator(this));
            for (int i = 0; i < list.size(); i++)
            {
                packagesCallBack.viewModel.skuDetails.add(list.get(i));
            }

            packagesCallBack.viewModel.purchaseCoinsAdapter = new PurchaseCoinsAdapter(packagesCallBack.context, packagesCallBack.viewModel, packagesCallBack.viewModel.skuDetails);
            packagesCallBack.viewModel.liveStreamBinding.includeInapp.rvPackages.setLayoutManager(new GridLayoutManager(packagesCallBack.context, 3, RecyclerView.VERTICAL, false));
            packagesCallBack.viewModel.liveStreamBinding.includeInapp.rvPackages.setAdapter(packagesCallBack.viewModel.purchaseCoinsAdapter);
        }
        else
            Toast.makeText(packagesCallBack.context, "error_initiating_payment", 0).show();
    }
}
