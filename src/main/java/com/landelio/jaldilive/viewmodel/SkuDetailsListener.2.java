package com.landelio.jaldilive.viewmodel;

import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.landelio.jaldilive.view.adapter.PurchaseCoinsAdapter;

import g.a.a.a.e_2;
import g.a.a.a.j_2;

import java.util.Collections;
import java.util.List;

/**
 * Receives the queried product list, sorts it and shows it as a three-column grid. Any other
 * result only shows a toast.
 */
public class SkuDetailsListener implements j_2
{
    public final PackagesCallBack packagesCallBack;

    public SkuDetailsListener(PackagesCallBack packagesCallBack) {
        this.packagesCallBack = packagesCallBack;
    }

    @Override
    public void a(e_2 billingResult, List<SkuDetails> list)
    {
        // Only a result code of 0 together with a non-null list is displayed.
        if (billingResult.a == 0 && list != null)
        {
            list.toString();
            // Sorts the list that was handed in, in place.
            Collections.sort(list, new PriceComparator(this));
            for (int i = 0; i < list.size(); i++)
            {
                // Appended to skuDetails, which PackagesCallBack clears before each query, so a
                // repeated reply does not pile up entries.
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
