/*
 * Loads daily live-stream statistics for a fragment and renders them. The constructor switches the
 * layout to its day-based views and creates the progress dialog; getStreamStatsApi, which must be
 * called separately, sends a metrics query with type "daily". A successful reply fills the header
 * with a count, the earned cash and a formatted stream time, and binds the rows to a
 * StreamingStatsAdapter. An error reply replaces the list with a no-data panel, and a transport
 * failure hides the header and shows a toast.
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

public class DailyViewModel extends ViewModel {
    public Context context;
    public FragmentDailyBinding binding;
    public CustomPBar customPBar;

    /**
     * Replaced on every successful load; null until the first one.
     */
    public StreamingStatsAdapter statsAdapter;

    public DailyViewModel(Context context, FragmentDailyBinding binding) {
        this.context = context;
        this.binding = binding;
        customPBar = new CustomPBar(context, context.getString(R.string.str_please_wait));

        // The layout also holds month views; this screen hides them and shows only the day views.
        binding.layMonth.setVisibility(View.GONE);
        binding.vwMonth.setVisibility(View.GONE);
        binding.vwDays.setVisibility(View.VISIBLE);
        binding.layDays.setVisibility(View.VISIBLE);
    }


    public void getStreamStatsApi() {
        customPBar.showProgressBar();

        JsonObject obj = new JsonObject();
        // The only variable sent is type, set to "daily".
        obj.addProperty("type", "daily");

        MiscUtils.getWebService(context).userMetrics(
                new RequestHelper("query getLiveStreamMetrics($data: userMetricsParams) {getLiveStreamMetrics(data: $data) {status success {headerData data {userId type month year day totalViews totalComments totalCoinsEarned totalFollowers totalFollowings totalUnfolloweds totalSessions totalLiveStreamDays totalLiveStreamTime userCash} code message } error }}", obj, context).getApiRequestData()
        ).enqueue(new RestCallBack<UserMetricDataModel>(context) {

            // Hides only the header; the list and the no-data panel keep their previous
            // visibility.
            @Override
            public void onResponseFailure(int error_code, String message) {
                binding.layHeader.setVisibility(View.GONE);
                customPBar.hideProgressBar();
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponseSuccess(Response<UserMetricDataModel> response) {
                String res = response.body() + "";
                customPBar.hideProgressBar();
                if (response.body().status && response.body().success != null) {
                    binding.layHeader.setVisibility(View.VISIBLE);

                    binding.rvList.setLayoutManager(new LinearLayoutManager(context));

                    // finding day, hour, minute and second from seconds

                    long totalSeconds = response.body().success.headerData.totalLiveStreamTime;
                    // Example: totalSeconds 90061 gives Hours 25, Minute 1501 − 25·60 = 1, Seconds 1.
                    long Hours      = TimeUnit.SECONDS.toHours(totalSeconds);
                    // Minute and Seconds are remainders after removing whole hours and whole
                    // minutes. For 3725 seconds: Hours 1, Minute 62 − 60 = 2, Seconds 3725 − 3720
                    // = 5, shown as "1 h 2 m 5 s".
                    long Minute     = TimeUnit.SECONDS.toMinutes(totalSeconds)  - TimeUnit.SECONDS.toHours(totalSeconds)*60;
                    long Seconds    = TimeUnit.SECONDS.toSeconds(totalSeconds) - TimeUnit.SECONDS.toMinutes(totalSeconds) *60;


                    binding.tvMonth.setText(String.valueOf(response.body().success.headerData.totalDMYCount));
                    // userCash is formatted by Utils.getDecimalData and always prefixed with "$".
                    binding.tvEarned.setText("$" + Utils.getDecimalData(response.body().success.headerData.userCash));

                    // With zero hours the hour part is dropped: 125 seconds shows as "2 m 5 s"; with
                    // zero minutes the minute part is: 7220 seconds shows as "2 h 20 s".
                    if (Hours == 0){
                        binding.tvTime.setText(String.valueOf(Minute +" m "+ Seconds + " s"));
                    }else if (Minute == 0){
                        binding.tvTime.setText(String.valueOf(Hours +" h "+ Seconds + " s"));
                    }else {
                        binding.tvTime.setText(String.valueOf(Hours +" h "+ Minute+" m "+ Seconds +" s"));
                    }
                    // Rows come from success.data. The list is shown and the no-data panel hidden,
                    // undoing an earlier error state.
                    statsAdapter = new StreamingStatsAdapter(context, response.body().success.data, true);
                    binding.rvList.setAdapter(statsAdapter);
                    binding.rvList.setVisibility(View.VISIBLE);
                    binding.layNoData.getRoot().setVisibility(View.GONE);

                } else if (!response.body().status && response.body().error != null) {
                    binding.layHeader.setVisibility(View.GONE);
                    binding.rvList.setVisibility(View.GONE);
                    binding.layNoData.img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_stats));
                    binding.layNoData.tvTitle.setText(context.getString(R.string.str_oops));
                    binding.layNoData.tvSubTitle.setText(context.getString(R.string.str_no_data));
                    binding.layNoData.getRoot().setVisibility(View.VISIBLE);
                } else {
                    // Any other reply shape hides only the header and shows the generic toast; the
                    // list and the no-data panel keep their previous visibility.
                    binding.layHeader.setVisibility(View.GONE);
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }


}
