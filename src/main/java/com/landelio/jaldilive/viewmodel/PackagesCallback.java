/*
 * Two REST callbacks handle the same packages response for two screens: PackagesCallback serves
 * the coin purchase view model and PackagesCallBack serves the live stream view model. Each
 * collects the product IDs of active packages into its view model's arrayList. When at least one
 * ID is found and the billing client is ready, each asks the billing library for the store details
 * of those IDs and hands them to SkuDetailsListener, which fills the grid. Both show a toast on
 * failure. Only PackagesCallback also sets the screen's progress indicator visible.
 */
package com.landelio.jaldilive.viewmodel;

import com.android.billingclient.api.SkuDetailsParams;
import android.content.Context;
import android.view.View;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.model.PackagesModel;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.Utils;


import java.util.ArrayList;

import retrofit2.Response;

public class PackagesCallback extends RestCallBack<PackagesModel>{
    public final PurchaseCoinsViewModel viewModel;
    public final Context context;

    /**
     * The first context goes to RestCallBack, while con is the one kept and used for toasts and
     * string lookups.
     */
    public PackagesCallback(final PurchaseCoinsViewModel viewModel, final Context context, Context con){
        super(context);
        this.viewModel = viewModel;
        this.context = con;
    }

    @Override
    public void onResponseFailure(int errorCode, String errString) {
        viewModel.activityBinding.progress.setVisibility(View.VISIBLE);
        Utils.showSimpleToast(context,errString);
    }

    @Override
    public void onResponseSuccess(Response<PackagesModel> response) {
        // Three outcomes: status true with a success payload collects packages, status false with
        // an error shows the server's message, and anything else shows a generic message.
        if (response.body().status && response.body().success != null) {
            for (int i=0; i<response.body().success.data.size(); i++){
                if (response.body().success.data.get(i).active)
                    viewModel.arrayList.add(response.body().success.data.get(i).productId);
            }
            // With no active package, nothing more happens; only SkuDetailsListener hides the
            // progress indicator, once store details arrive.
            if (viewModel.arrayList.size() > 0){
                try {
                    // The field is checked for readiness first, because getBillingClient returns
                    // null for a client that is not ready. Any exception from the query is printed
                    // and otherwise ignored.
                    if (viewModel.billingClient != null && viewModel.billingClient.isReady()) {
                        // Query the store details of the active in-app products
                        SkuDetailsParams params = SkuDetailsParams.newBuilder().setType("inapp").setSkusList(new ArrayList<>(viewModel.arrayList)).build();
                        viewModel.getBillingClient().querySkuDetailsAsync(params, new SkuDetailsListener(this));
                    }
                }  catch (Exception e){
                    e.printStackTrace();
                }
            }

        } else if (!response.body().status && response.body().error != null) {
            viewModel.activityBinding.progress.setVisibility(View.VISIBLE);
            Utils.showSimpleToast(context,response.body().error.message);
        } else {
            viewModel.activityBinding.progress.setVisibility(View.VISIBLE);
            Utils.showSimpleToast(context,context.getString(R.string.str_some_thing_went_wrong));
        }
    }
}

/**
 * Live stream counterpart of PackagesCallback, with the same constructor split between the
 * RestCallBack context and the toast context.
 */
class PackagesCallBack
        extends RestCallBack<PackagesModel> {
    public final WatchLiveStreamViewModel viewModel;
    public final Context context;

    public PackagesCallBack(WatchLiveStreamViewModel viewModel, Context context, Context context2) {
        super(context);
        this.viewModel = viewModel;
        this.context = context2;
    }

    @Override
    public void onResponseFailure(int i, String str) {
        Utils.showSimpleToast(this.context, str);
    }

    @Override
    public void onResponseSuccess(Response<PackagesModel> apiResponse) {
        if (apiResponse.body().status && apiResponse.body().success != null) {
            // Both lists are cleared first, so fetching again replaces the earlier product IDs and
            // details instead of adding to them.
            this.viewModel.arrayList.clear();
            this.viewModel.skuDetails.clear();
            for (int i = 0; i < apiResponse.body().success.data.size(); i++) {
                if (apiResponse.body().success.data.get(i).active) {
                    this.viewModel.arrayList.add(apiResponse.body().success.data.get(i).productId);
                }
            }
            if (this.viewModel.arrayList.size() > 0) {
                try {
                    if (this.viewModel.billingClient != null && this.viewModel.billingClient.isReady()) {
                        ArrayList<String> arrayList = this.viewModel.arrayList;
                        // The query gets a copy of the ID list rather than the view model's own
                        // list.
                        ArrayList arrayList2 = new ArrayList<>(arrayList);
                        SkuDetailsParams params = SkuDetailsParams.newBuilder().setType("inapp").setSkusList(arrayList2).build();
                        this.viewModel.getBillingClient().querySkuDetailsAsync(params, new SkuDetailsListener(this));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (apiResponse.body().status || apiResponse.body().error == null) {
            Utils.showSimpleToast(this.context, this.context.getString(R.string.str_some_thing_went_wrong));
        } else {
            Utils.showSimpleToast(this.context, apiResponse.body().error.message);
        }
    }
}
