package com.landelio.jaldilive.viewmodel;

import android.content.Context;
import android.view.View;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.model.PackagesModel;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.Utils;

import g.a.a.a.i_2;

import java.util.ArrayList;

import o.d0;

public class PackagesCallback extends RestCallBack<PackagesModel>{
    public final PurchaseCoinsViewModel viewModel;
    public final Context context;

    /**
     * The first context goes to RestCallBack; the second is kept for toasts and for building the
     * adapter.
     */
    public PackagesCallback(final PurchaseCoinsViewModel viewModel, final Context context, Context con){
        super(context);
        this.viewModel = viewModel;
        this.context = con;
    }

    @Override
    public void onResponseFailure(int errorCode, String errString) {
        // The progress bar is left visible on failure; it is hidden only after store details load.
        viewModel.activityBinding.progress.setVisibility(View.VISIBLE);
        Utils.showSimpleToast(context,errString);
    }

    @Override
    public void onResponseSuccess(d0<PackagesModel> response) {
        if (response.b.status && response.b.success != null) {
            // Only active packages are queried. arrayList is never cleared here, so a second load
            // appends to the first.
            for (int i=0; i<response.b.success.data.size(); i++){
                if (response.b.success.data.get(i).active)
                    viewModel.arrayList.add(response.b.success.data.get(i).productId);
            }
            // With no active products no store query is made and the progress bar stays visible.
            if (viewModel.arrayList.size() > 0){
                try {
                    if (viewModel.billingClient != null && viewModel.billingClient.c()) {
                        // Query the store details of the active in-app products
                        i_2 params = new i_2();
                        params.a = "inapp";
                        // A copy is passed, so later changes to arrayList do not affect this
                        // query.
                        params.b = new ArrayList<>(viewModel.arrayList);
                        viewModel.getBillingClient().f(params, new SkuDetailsListener(this));
                    }
                }  catch (Exception e){
                    e.printStackTrace();
                }
            }

        } else if (!response.b.status && response.b.error != null) {
            viewModel.activityBinding.progress.setVisibility(View.VISIBLE);
            Utils.showSimpleToast(context,response.b.error.message);
        } else {
            viewModel.activityBinding.progress.setVisibility(View.VISIBLE);
            Utils.showSimpleToast(context,context.getString(R.string.str_some_thing_went_wrong));
        }
    }
}
