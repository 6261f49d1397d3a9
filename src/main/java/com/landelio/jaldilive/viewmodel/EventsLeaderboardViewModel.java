/*
 * Shows one event's ranked leaderboard in a RecyclerView, ten rows per request, with a countdown
 * or start date in tvTimer. The constructor reads startDate, endDate and id from the intent, sets
 * up the timer, attaches the adapter over listData, requests page 1 and adds a scroll listener.
 * That listener calls the adapter's onLoadMoreListener when the last row comes into view.
 * getDataApi clears that listener before each request, and loadMoreListener sets it again
 * afterwards, so scrolling cannot start a second request while one is pending. currentPg and
 * listData are shared by every callback. After each successful page, listData ends with a null
 * row, which is dropped before the next page is appended.
 */
package com.landelio.jaldilive.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.databinding.ActivityEventLeaderBoardBinding;
import com.landelio.jaldilive.model.EventInfoModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.CustomPBar;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.adapter.EventLeaderboardAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

public class EventsLeaderboardViewModel extends ViewModel {
    /**
     * cd1 counts down to the event end, and cd2 runs for ten more minutes once cd1 finishes.
     */
    public CountDownTimer cd1, cd2;
    /**
     * Page number sent with the next request. It starts at 1 and advances only after a successful
     * page, so a failed page is asked for again.
     */
    public int currentPg = 1;
    public Context context = null;
    public ActivityEventLeaderBoardBinding binding = null;
    public CustomPBar customPBar = null;
    public String strStartDt = "";
    public String strEndDt = "";
    public String id = "";
    public ArrayList<EventInfoModel.SuccessBean.DataBean> listData = new ArrayList<>();
    public EventLeaderboardAdapter eventLeaderboardAdapter;
    /**
     * With visibleThreshold 1, loading fires once the final row, the trailing null, is visible.
     */
    private int lastVisibleItem, visibleThreshold = 1, totalItemCount;

    /**
     * The adapter is attached before getDataApi runs, so the response callback has an adapter and
     * list to fill.
     */
    public EventsLeaderboardViewModel(Context context, ActivityEventLeaderBoardBinding binding, Intent intent) {
        this.context = context;
        this.binding = binding;
        customPBar = new CustomPBar(context, "Please wait...");
        strStartDt = intent.getStringExtra("startDate");
        strEndDt = intent.getStringExtra("endDate");
        id = intent.getStringExtra("id");
        setCountDownTimer();
        binding.rvList.setLayoutManager(new LinearLayoutManager(context));
        eventLeaderboardAdapter = new EventLeaderboardAdapter(context, listData);
        binding.rvList.setAdapter(eventLeaderboardAdapter);
        getDataApi();
        final LinearLayoutManager layoutManager = (LinearLayoutManager) binding.rvList.getLayoutManager();
        binding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager currentLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                totalItemCount = currentLayoutManager.getItemCount();
                lastVisibleItem = currentLayoutManager.findLastVisibleItemPosition();
                // Example: 10 rows plus the null row give totalItemCount 11, so with last visible
                // position 10 the check 11 <= 10 + 1 holds and the next page is requested.
                if (totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (eventLeaderboardAdapter.onLoadMoreListener != null) {
                        eventLeaderboardAdapter.onLoadMoreListener.onLoadMore();
                    }
                }
            }
        });
    }

    /**
     * Reformats the ISO start and end strings through Utils into one pattern, parses them back,
     * and compares them with the current UTC time in that same pattern. Inside the event window it
     * runs a live countdown; outside it, it shows the start date.
     */
    private void setCountDownTimer() {
        String formattedDate = "dd/M/yyyy hh:mm:ss a";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formattedDate);
        Date eventStartDate = null, eventEndDate = null, currentDate = null;
        try {
            eventStartDate = simpleDateFormat.parse(Utils.formatDateFromDateString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", formattedDate, strStartDt));
            eventEndDate = simpleDateFormat.parse(Utils.formatDateFromDateString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", formattedDate, strEndDt));
            currentDate = simpleDateFormat.parse(Utils.getCurrentTimeDateUTC(formattedDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Both ends of the window are inclusive.
        if (currentDate.getTime() >= eventStartDate.getTime() && currentDate.getTime() <= eventEndDate.getTime()) {
            // Milliseconds until the end, for example 7,205,000 when the end is 2h 5s away.
            final long diff = eventEndDate.getTime() - currentDate.getTime();
            binding.tvTimer.setVisibility(View.VISIBLE);
            cd1 = new CountDownTimer(diff, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Each unit is subtracted before the next is taken. Example: 90,061,000 ms
                    // gives 1d, then 1h, then 1m, then 1s, shown as "1d 1h 1m 1s left".
                    long days = TimeUnit.MILLISECONDS.toDays(millisUntilFinished);
                    millisUntilFinished -= TimeUnit.DAYS.toMillis(days);
                    long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                    millisUntilFinished -= TimeUnit.HOURS.toMillis(hours);
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                    millisUntilFinished -= TimeUnit.MINUTES.toMillis(minutes);
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
                    binding.tvTimer.setText(days + "d " + hours + "h " + minutes + "m " + seconds + "s left");
                    // Each later check overwrites the text and drops leading zero units, so 0d 0h
                    // 5m 3s shows "5m 3s left".
                    if (days == 0) {
                        binding.tvTimer.setText(hours + "h " + minutes + "m " + seconds + "s left");
                    }
                    if (days == 0 && hours == 0) {
                        binding.tvTimer.setText(minutes + "m " + seconds + "s left");
                    }
                    if (days == 0 && hours == 0 && minutes == 0) {
                        binding.tvTimer.setText(seconds + "s left");
                    }
                }

                @Override
                public void onFinish() {
                    // 10 × 60 × 1000 = 600,000 ms for the second countdown, shown with a leading
                    // "-".
                    long diff1 = 10 * 60 * 1000;
                    cd2 = new CountDownTimer(diff1, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                            millisUntilFinished -= TimeUnit.HOURS.toMillis(hours);
                            long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                            millisUntilFinished -= TimeUnit.MINUTES.toMillis(minutes);
                            long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
                            // Within ten minutes hours is always 0, so the minutes form is set
                            // first and is replaced when minutes reach 0. For example, 125,000 ms
                            // shows "-2m 5s left" and 45,000 ms shows "-45s left".
                            if (hours == 0) {
                                binding.tvTimer.setText("-" + minutes + "m " + seconds + "s left");
                            }
                            if (minutes == 0) {
                                binding.tvTimer.setText("-" + seconds + "s left");
                            }
                        }

                        @Override
                        public void onFinish() {
                            // The text is cleared when the extra ten minutes run out.
                            binding.tvTimer.setText("");
                            cd2.cancel();
                        }
                    }.start();
                    // cd1 is cancelled only after cd2 has started.
                    cd1.cancel();
                }
            }.start();
        } else {
            // Outside the window, tvTimer shows the start date as "dd MMM yy | hh:mm a". If
            // parsing fails, the text stays empty.
            String date = "";
            try {
                date = Utils.formatDateFromDateString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd MMM yy | hh:mm a", strStartDt);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            binding.tvTimer.setText(date);
        }
    }

    /**
     * Requests page currentPg and appends it to listData. Load-more stays disabled until a
     * successful response, or a failed request for a later page, re-arms it in loadMoreListener.
     */
    public void getDataApi() {
        removeLoadMoreListener();
        // Only page 1 shows the progress dialog.
        if (currentPg == 1){
            customPBar.showProgressBar();
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("eventId", id);
        jsonObject.addProperty("page", currentPg);
        jsonObject.addProperty("limit", 10);
        // The GraphQL query takes eventId, page and limit 10 as its $data variable.
        String query = "query eventLeaderboardWithRank($data: eventLeaderboardParams) {eventLeaderboardWithRank(data: $data) {status success {data { userId cost rank userInfo {username image} isFollow} code message } error {code message} }}";
        RequestHelper requestHelper = new RequestHelper(query, jsonObject, context);
        MiscUtils.getWebService(context).getScheduledEventLeaderboard(requestHelper.getApiRequestData()).enqueue(new RestCallBack<EventInfoModel>(context) {
            @Override
            public void onResponseSuccess(Response<EventInfoModel> response) {
                customPBar.hideProgressBar();
                try {
                    // There are three outcomes: a success body, a server error body, or anything
                    // else, which gets a generic toast.
                    if (response.body().status && response.body().success != null) {
                        binding.pbGiftersList.setVisibility(View.GONE);
                        binding.tvNoGifter.setVisibility(View.GONE);
                        binding.rvList.setVisibility(View.VISIBLE);
                        // On page 1 the layout manager and adapter are rebuilt over the same
                        // listData, and another scroll listener is added that reads the captured
                        // layoutManager.
                        if (currentPg == 1 && binding != null) {
                            binding.rvList.setLayoutManager(new LinearLayoutManager(context));
                            eventLeaderboardAdapter = new EventLeaderboardAdapter(context, listData);
                            binding.rvList.setAdapter(eventLeaderboardAdapter);
                            final LinearLayoutManager layoutManager = (LinearLayoutManager) binding.rvList.getLayoutManager();
                            binding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                @Override
                                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                    super.onScrolled(recyclerView, dx, dy);
                                    totalItemCount = layoutManager.getItemCount();
                                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                                    if (totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                                        if (eventLeaderboardAdapter.onLoadMoreListener != null) {
                                            eventLeaderboardAdapter.onLoadMoreListener.onLoadMore();
                                        }
                                    }
                                }
                            });
                        }
                        // On later pages, the null row appended by the previous page is removed.
                        // Its old index equals the new size, which is the position passed to
                        // notifyItemRemoved.
                        if (currentPg > 1) {
                            if (listData.size() > 0 && listData.get(listData.size() - 1) == null) {
                                listData.remove(listData.size() - 1);
                                eventLeaderboardAdapter.notifyItemRemoved(listData.size());
                            }
                        }
                        // Example: page 1 with 10 entries leaves listData at 11 rows, ending in
                        // null, and currentPg at 2. Load-more is then set again.
                        listData.addAll(response.body().success.data);
                        currentPg++;
                        listData.add(null);
                        if (eventLeaderboardAdapter != null)
                            eventLeaderboardAdapter.notifyDataSetChanged();
                        loadMoreListener();
                    } else if (!response.body().status && response.body().error != null) {
                        binding.pbGiftersList.setVisibility(View.GONE);
                        if (currentPg > 1) {
                            binding.tvNoGifter.setVisibility(View.GONE);
                            binding.rvList.setVisibility(View.VISIBLE);
                            if (listData.size() > 0 && listData.get(listData.size() - 1) == null) {
                                listData.remove(listData.size() - 1);
                                eventLeaderboardAdapter.notifyItemRemoved(listData.size());
                            }
                        } else {
                            binding.rvList.setVisibility(View.GONE);
                            if (response.body().error.code.equals("O-100")) {
                                binding.tvNoGifter.setVisibility(View.VISIBLE);
                                binding.tvNoGifter.setText(response.body().error.message);
                            }else {
                                Utils.showSimpleToast(context, response.body().error.message);
                            }
                        }
                    } else {
                        Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponseFailure(int statusCode, String errorMessage) {
                // The dialog is hidden here. On a later page the trailing null row is removed and
                // load-more is re-armed, so scrolling requests the same page again.
                customPBar.hideProgressBar();
                if (currentPg > 1) {
                    if (listData.size() > 0 && listData.get(listData.size() - 1) == null) {
                        listData.remove(listData.size() - 1);
                        eventLeaderboardAdapter.notifyItemRemoved(listData.size());
                    }
                    loadMoreListener();
                }
            }
        });
    }

    /**
     * Callback the adapter holds and calls from the scroll listeners.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Sets a listener that calls getDataApi again, which requests the current value of currentPg.
     */
    public void loadMoreListener() {
        eventLeaderboardAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getDataApi();
            }
        });
    }

    /**
     * The null check covers calls made before an adapter exists.
     */
    public void removeLoadMoreListener() {
        if (eventLeaderboardAdapter != null)
            eventLeaderboardAdapter.setOnLoadMoreListener(null);
    }
}
