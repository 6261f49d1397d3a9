/*
 * Loads the user's levels and shows them in the activity's RecyclerView, in reverse of the order
 * received. getUserLevel shows the progress bar, sends the query and, on success, builds a
 * GetUserLevelAdapter. That adapter gets the levels together with the streaming and gift values
 * passed in by the caller.
 */
package com.landelio.jaldilive.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.databinding.ActivityLevelDetailsBinding;
import com.landelio.jaldilive.model.GetUserLevelModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.CustomPBar;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.adapter.GetUserLevelAdapter;

import java.util.Collections;

import retrofit2.Response;

public class LevelDetailsViewModel extends ViewModel {
    public ActivityLevelDetailsBinding activityBinding;
    public Context context;
    public CustomPBar customPBar;

    public LevelDetailsViewModel(Context context, ActivityLevelDetailsBinding activityBinding) {
        this.context = context;
        this.activityBinding = activityBinding;
        // The loading dialog is created with an empty message.
        customPBar = new CustomPBar(context, "");
    }

    /**
     * Callers pass gift then streaming, but the adapter constructor below receives them as
     * streaming then gift.
     */
    public void getUserLevel(final int gift, final int streaming) {
        customPBar.showProgressBar();
        String query = "query getUserLevel{ getUserLevel{ status success {code message data} error{code message} }}";

        MiscUtils.getWebService(context).getUserLevels(new RequestHelper(query, context).getApiRequestData()).enqueue(new RestCallBack<GetUserLevelModel>(context) {
            @Override
            public void onResponseFailure(int errorCode, String errorBody) {
                customPBar.hideProgressBar();
                // On a transport or HTTP failure the raw error body is shown as the toast.
                Utils.showSimpleToast(context, errorBody);
            }

            @Override
            public void onResponseSuccess(Response<GetUserLevelModel> stringApiResponse) {
                customPBar.hideProgressBar();
                // Any exception while reading the response or binding the list shows a generic message.
                // Malformed data therefore leaves the list unset, and the progress
                // bar is already hidden by then.
                try {
                    if (stringApiResponse.body().status && stringApiResponse.body().success != null) {
                        // Reverses the received list in place, so levels received as A, B, C are
                        // displayed as C, B, A. Only the first data entry's levels are used.
                        Collections.reverse(stringApiResponse.body().success.data.get(0).levels);
                        GetUserLevelAdapter adapter = new GetUserLevelAdapter(context, stringApiResponse.body().success.data.get(0).levels, streaming, gift);
                        // The layout manager and the adapter are both set again on each successful
                        // load.
                        activityBinding.rvLevels.setLayoutManager(new LinearLayoutManager(context));
                        activityBinding.rvLevels.setAdapter(adapter);
                    } else if (!stringApiResponse.body().status && stringApiResponse.body().error != null) {
                        Utils.showSimpleToast(context, stringApiResponse.body().error.message);
                    } else {
                        Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                    }
                } catch (Exception e) {
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }
}
