/*
 * Loads and shows monthly streaming statistics in the stats fragment: the constructor switches the
 * layout to its month view, and getStreamStatsApi requests monthly metrics, then fills the header
 * totals and list or shows an empty state. A progress bar is shown before the request and hidden
 * in both callbacks.
 */
package com.landelio.jaldilive.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.databinding.FragmentDailyBinding;
import com.landelio.jaldilive.model.UserMetricDataModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.CustomPBar;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.adapter.StreamingStatsAdapter;

import java.util.concurrent.TimeUnit;

import retrofit2.Response;

public class SummeryViewModel extends ViewModel {

    public Context context;
    public FragmentDailyBinding binding;
    public StreamingStatsAdapter statsAdapter;
    public CustomPBar customPBar;


    /**
     * The progress bar is created here so getStreamStatsApi can show it; the month layout is shown
     * and the day layout hidden, because this model only requests monthly data.
     */
    public SummeryViewModel(Context context, FragmentDailyBinding binding) {
        this.context = context;
        this.binding = binding;
        customPBar = new CustomPBar(context, context.getString(R.string.str_please_wait));
        binding.layMonth.setVisibility(View.VISIBLE);
        binding.vwMonth.setVisibility(View.VISIBLE);
        binding.vwDays.setVisibility(View.GONE);
        binding.layDays.setVisibility(View.GONE);
    }

    //------------------------Api Call ---------------------------------//
    public void getStreamStatsApi() {
        customPBar.showProgressBar();
        JsonObject mJsonObject = new JsonObject();
        // The "monthly" type selects monthly records, which the month layout shown in the
        // constructor displays.
        mJsonObject.addProperty("type", "monthly");
        MiscUtils.getWebService(context).userMetrics(new RequestHelper("query getUserMetrics($data: userMetricsParams) {getUserMetrics(data: $data) {status success {headerData data {userId type month year day totalViews userCash totalComments totalCoinsEarned totalFollowers totalFollowings totalUnfolloweds totalSessions totalLiveStreamDays totalLiveStreamTime} code message } error }}", mJsonObject, context).getApiRequestData()).enqueue(new RestCallBack<UserMetricDataModel>(context) {
            @Override
            public void onResponseFailure(int code, String message) {
                // On failure the header is hidden and the server message is shown as a toast; the
                // list keeps whatever it showed before.
                binding.layHeader.setVisibility(View.GONE);
                customPBar.hideProgressBar();
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponseSuccess(Response<UserMetricDataModel> result) {
                customPBar.hideProgressBar();
                UserMetricDataModel mResponseModel = result.body();
                if (mResponseModel.status && mResponseModel.success != null) {
                    binding.layHeader.setVisibility(View.VISIBLE);
                    binding.rvList.setLayoutManager(new LinearLayoutManager(context));

                    // Splits the total seconds into hours, remaining minutes and remaining
                    // seconds: 3725 s gives 1 hour, 62 − 60 = 2 minutes and 3725 − 62·60 = 5
                    // seconds.
                    long hours = TimeUnit.SECONDS.toHours(result.body().success.headerData.totalLiveStreamTime);
                    long minute = TimeUnit.SECONDS.toMinutes(result.body().success.headerData.totalLiveStreamTime) - (TimeUnit.SECONDS.toHours(result.body().success.headerData.totalLiveStreamTime) * 60);
                    long second = TimeUnit.SECONDS.toSeconds(result.body().success.headerData.totalLiveStreamTime) - (TimeUnit.SECONDS.toMinutes(result.body().success.headerData.totalLiveStreamTime) * 60);

                    statsAdapter = new StreamingStatsAdapter(context, result.body().success.data, true);
                    binding.rvList.setAdapter(statsAdapter);
                    binding.rvList.setVisibility(View.VISIBLE);
                    binding.layNoData.getRoot().setVisibility(View.GONE);
                    // totalDMYCount fills the month counter, and the cash total is prefixed with
                    // "$" after Utils.getDecimalData formats it.
                    binding.tvMonth.setText(String.valueOf(result.body().success.headerData.totalDMYCount));
                    binding.tvEarned.setText("$" + Utils.getDecimalData(result.body().success.headerData.userCash));
                    // Leading zero units are dropped: 45 s shows "45 s", 125 s shows "2 m 5 s",
                    // 3725 s shows "1 h 2 m 5 s".
                    if(hours==0 && minute==0){
                        binding.tvTime.setText(String.valueOf(second+" s" ));
                    }else if(hours==0){
                        binding.tvTime.setText(String.valueOf(minute+" m "+second+" s" ));
                    }else {
                        binding.tvTime.setText(String.valueOf(hours+" h "+minute+" m "+second+" s" ));
                    }

                    // The adapter is built a second time with false as its last argument, and this
                    // one is what the list finally shows.
                    statsAdapter = new StreamingStatsAdapter(context, result.body().success.data, false);
                    binding.rvList.setAdapter(statsAdapter);
                    binding.rvList.setVisibility(View.VISIBLE);
                    binding.layNoData.getRoot().setVisibility(View.GONE);
                } else if (!mResponseModel.status && mResponseModel.error != null) {
                    binding.layHeader.setVisibility(View.GONE);
                    binding.rvList.setVisibility(View.GONE);
                    binding.layNoData.img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_stats));
                    binding.layNoData.tvTitle.setText(context.getString(R.string.str_oops));
                    binding.layNoData.tvSubTitle.setText(context.getString(R.string.str_no_data));
                    binding.layNoData.getRoot().setVisibility(View.VISIBLE);
                } else {
                    // Any other unsuccessful body hides the header and shows a generic toast,
                    // leaving the list and empty state as they were.
                    binding.layHeader.setVisibility(View.GONE);
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }

}
