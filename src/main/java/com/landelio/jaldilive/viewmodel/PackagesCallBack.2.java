package com.landelio.jaldilive.viewmodel;

import android.content.Context;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.model.PackagesModel;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.Utils;

import g.a.a.a.i_2;

import java.util.ArrayList;

import o.d0;

/**
 * Handles the package list reply. It collects the productIds of active packages and queries them
 * as "inapp" products, but only when billingClient is non-null and c() returns true.
 */
public class PackagesCallBack
        extends RestCallBack<PackagesModel> {
    public final WatchLiveStreamViewModel viewModel;
    public final Context context;

    /**
     * The first context goes to RestCallBack. context2 is the one kept and used for toasts and the
     * grid.
     */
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
    public void onResponseSuccess(d0<PackagesModel> apiResponse) {
        if (apiResponse.b.status && apiResponse.b.success != null) {
            // Both lists are cleared first, so a reply with no active packages leaves the shown
            // list empty.
            this.viewModel.arrayList.clear();
            this.viewModel.skuDetails.clear();
            for (int i = 0; i < apiResponse.b.success.data.size(); i++) {
                if (apiResponse.b.success.data.get(i).active) {
                    this.viewModel.arrayList.add(apiResponse.b.success.data.get(i).productId);
                }
            }
            if (this.viewModel.arrayList.size() > 0) {
                try {
                    if (this.viewModel.billingClient != null && this.viewModel.billingClient.c()) {
                        ArrayList<String> arrayList = this.viewModel.arrayList;
                        // A copy is passed, so later changes to viewModel.arrayList do not alter
                        // the query.
                        ArrayList arrayList2 = new ArrayList<>(arrayList);
                        i_2 params = new i_2();
                        params.a = "inapp";
                        params.b = arrayList2;
                        this.viewModel.getBillingClient().f(params, new SkuDetailsListener(this));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (apiResponse.b.status || apiResponse.b.error == null) {
            Utils.showSimpleToast(this.context, this.context.getString(R.string.str_some_thing_went_wrong));
        } else {
            Utils.showSimpleToast(this.context, apiResponse.b.error.message);
        }
    }
}
