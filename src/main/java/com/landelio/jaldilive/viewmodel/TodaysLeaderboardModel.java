/*
 * Loads a game's leaderboard for the current day, page by page, and binds it to a leaderboard
 * fragment's views, including a countdown until the board resets. The constructor wires the
 * RecyclerView, its adapter and a scroll listener, and works out today's start and end strings.
 * getGameLeaderboardApi then sends one GraphQL query per page. Page 1 fills the podium, the user's
 * own row and the timer, and every page appends rows to the shared listData. Load-more requests
 * are triggered by scrolling through a listener that is cleared while a request is in flight and
 * set again when it ends, so only one page request runs at a time.
 */
package com.landelio.jaldilive.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.databinding.FragmentLeaderboardBinding;
import com.landelio.jaldilive.model.GameLeaderboardModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.CustomPBar;
import com.landelio.jaldilive.utils.ImageUtils;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.adapter.GameLeaderboardAdapter;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

public class TodaysLeaderboardModel extends ViewModel {
    public Context context;
    public FragmentLeaderboardBinding binding;
    public CustomPBar customPBar;
    public CountDownTimer cdt;
    /**
     * One-based index of the next page to request; it selects the first-page branches in the
     * response handler and is incremented after each page that succeeds.
     */
    public int currentPg = 1;
    /**
     * Scroll-tracking state: a load is triggered once the last visible position is within
     * visibleThreshold of the item count.
     */
    private int visibleThreshold = 1, lastVisibleItem, totalItemCount;
    /**
     * Filled from the response's endTime and startTime; their difference is the countdown length
     * in milliseconds.
     */
    public long endTime, serverTime;
    /**
     * Sent as startDate and endDate; if date formatting fails, strStartDt stays null and strEndDt
     * stays empty.
     */
    public String strStartDt, strEndDt = "";
    public DecimalFormat df;
    public SimpleDateFormat sdfDate;
    /**
     * Rows shared with the adapter; after each loaded page it ends with one null entry, which the
     * next page removes before adding its rows.
     */
    public List<GameLeaderboardModel.SuccessBean.DataBean.OtherUserBean> listData = new ArrayList<>();
    public GameLeaderboardAdapter gameLeaderboardAdapter;

    /**
     * The context is later cast to Activity to read the game id from its intent, so it must be an
     * Activity.
     */
    public TodaysLeaderboardModel(Context context, FragmentLeaderboardBinding binding) {
        this.context = context;
        this.binding = binding;
        customPBar = new CustomPBar(context, "Please wait...");
        sdfDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        df = new DecimalFormat("0.00");
        binding.rvList.setLayoutManager(new LinearLayoutManager(context));
        gameLeaderboardAdapter = new GameLeaderboardAdapter(context, listData);
        binding.rvList.setAdapter(gameLeaderboardAdapter);
        try {
            String[] startDate;
            // Builds today's local date as yyyy-MM-dd and passes it to Utils.formatUTCDate with a
            // start-of-day suffix; the end-of-day bound below is built the same way with a
            // 23:59:59 suffix.
            startDate = new String[]{Utils.formatUTCDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "T00:00:00.000Z", "yyyy-MM-dd HH:mm:ss",
                    sdfDate.format(System.currentTimeMillis()))};
            strStartDt = startDate[0];
            strEndDt = Utils.formatUTCDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "T23:59:59.000Z", "yyyy-MM-dd HH:mm:ss",
                    sdfDate.format(System.currentTimeMillis()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Captured once so the scroll callback needs no cast; it is the LinearLayoutManager set a
        // few lines above.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) binding.rvList.getLayoutManager();
        binding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Example: 21 items (20 rows plus the trailing null) with last visible position 20
                // gives 21 <= 21, so the next page is requested.
                if (totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    // The listener is null while a request runs, so repeated scroll events during
                    // a load start no further request.
                    OnLoadMoreListener onLoadMoreListener = gameLeaderboardAdapter.onLoadMoreListener;
                    if (onLoadMoreListener != null)
                        onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    /**
     * tvCounter is only used when a first page or a first-page error arrives, so load-more calls
     * pass null.
     */
    public void getGameLeaderboardApi(TextView tvCounter) {
        // Cleared first so scrolling cannot start another request before this one completes;
        // success and transport failure set it again.
        removeLoadMoreListener();
        // Only the first page shows the blocking progress bar; later pages rely on the list's
        // trailing entry.
        if (currentPg == 1)
            customPBar.showProgressBar();
        JsonObject obj = new JsonObject();
        // The game id comes from the launching activity's intent extra "gameId".
        obj.addProperty("gameid", (((Activity) context).getIntent().getStringExtra("gameId")));
        obj.addProperty("startDate", strStartDt);
        obj.addProperty("endDate", strEndDt);
        obj.addProperty("page", currentPg);
        // Fixed page size of 20 rows per request.
        obj.addProperty("size", 20);
        MiscUtils.getWebService(context).getGameLeaderboard(new RequestHelper("query dateWise($data: getWinnerDateWiseParams) { dateWise(data: $data) { status success { code message data { startTime endTime topPlayer{ user{username image } score rank scoreLabel prize prizeLabel createdAt updatedAt } OtherUser { user{ username  image  } rank score scoreLabel prize prizeLabel createdAt updatedAt }  userInfo{ user{ username  image  } id rank score scoreLabel prize prizeLabel createdAt updatedAt }} } error { code message data {startTime endTime} } } }", obj, context)
                .getApiRequestData()).enqueue(new RestCallBack<GameLeaderboardModel>(context) {
                    @Override
                    public void onResponseSuccess(Response<GameLeaderboardModel> response) {
                        // Hidden for every response, including pages that did not show it.
                        customPBar.hideProgressBar();
                        try {
                            // A successful payload needs both the status flag and a success block;
                            // any null along this chain throws and is caught below.
                            if (response.body().status && response.body().success != null) {
                                binding.layNoData.getRoot().setVisibility(View.GONE);
                                binding.rvList.setVisibility(View.VISIBLE);
                                if (currentPg == 1) {
                                    // The first userInfo entry is the viewer's own standing, shown
                                    // in the bottom bar.
                                    if (response.body().success.data.get(0).userInfo.size() > 0) {
                                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                        // The larger bottom margin keeps the list clear of the
                                        // bottom bar that is made visible next.
                                        lp.setMargins(0, 8, 0, 180);
                                        binding.rvList.setLayoutParams(lp);
                                        binding.layBottom.setVisibility(View.VISIBLE);
                                        binding.tvSerialNo.setText(String.valueOf(response.body().success.data.get(0).userInfo.get(0).rank));
                                        binding.tvName.setText(String.valueOf(response.body().success.data.get(0).userInfo.get(0).user.username));
                                        binding.tvTicket.setText(String.valueOf(response.body().success.data.get(0).userInfo.get(0).score));
                                        // Prize is formatted with two decimals, so a prize of 5
                                        // shows as "$5.00".
                                        binding.tvPrize.setText("$" + df.format(response.body().success.data.get(0).userInfo.get(0).prize));
                                        ImageUtils.loadImageUrl(binding.imgUser, response.body().success.data.get(0).userInfo.get(0).user.image);
                                    } else {
                                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                        // Without the bottom bar, the list keeps only a small
                                        // margin.
                                        lp.setMargins(0, 8, 0, 8);
                                        binding.rvList.setLayoutParams(lp);
                                        binding.layBottom.setVisibility(View.GONE);
                                    }
                                    if (response.body().success.data.get(0).topPlayer.size() > 0) {
                                        binding.relMain.setVisibility(View.VISIBLE);
                                        // Sizes 1, 2 and 3 fill the first, second and third podium
                                        // slots in order and hide the unused ones.
                                        switch (response.body().success.data.get(0).topPlayer.size()) {
                                            case 1:
                                                binding.relFirst.setVisibility(View.VISIBLE);
                                                binding.relSec.setVisibility(View.GONE);
                                                binding.relThird.setVisibility(View.GONE);
                                                binding.tvUsernameFirst.setText(response.body().success.data.get(0).topPlayer.get(0).user.username);
                                                binding.tvTicketFirst.setText("$" + df.format(response.body().success.data.get(0).topPlayer.get(0).prize));
                                                binding.tvCoinsFirst.setText(String.valueOf(response.body().success.data.get(0).topPlayer.get(0).score));
                                                ImageUtils.loadImageUrl(binding.imgFirst, response.body().success.data.get(0).topPlayer.get(0).user.image);
                                                break;
                                            case 2:
                                                binding.relFirst.setVisibility(View.VISIBLE);
                                                binding.relSec.setVisibility(View.VISIBLE);
                                                binding.relThird.setVisibility(View.GONE);
                                                binding.tvUsernameFirst.setText(response.body().success.data.get(0).topPlayer.get(0).user.username);
                                                binding.tvTicketFirst.setText("$" + df.format(response.body().success.data.get(0).topPlayer.get(0).prize));
                                                binding.tvCoinsFirst.setText(String.valueOf(response.body().success.data.get(0).topPlayer.get(0).score));
                                                ImageUtils.loadImageUrl(binding.imgFirst, response.body().success.data.get(0).topPlayer.get(0).user.image);
                                                binding.tvUsernameSec.setText(response.body().success.data.get(0).topPlayer.get(1).user.username);
                                                binding.tvTicketSec.setText("$" + df.format(response.body().success.data.get(0).topPlayer.get(1).prize));
                                                binding.tvCoinsSec.setText(String.valueOf(response.body().success.data.get(0).topPlayer.get(1).score));
                                                ImageUtils.loadImageUrl(binding.imgSec, response.body().success.data.get(0).topPlayer.get(1).user.image);
                                                break;
                                            case 3:
                                                binding.relFirst.setVisibility(View.VISIBLE);
                                                binding.relSec.setVisibility(View.VISIBLE);
                                                binding.relThird.setVisibility(View.VISIBLE);
                                                binding.tvUsernameFirst.setText(response.body().success.data.get(0).topPlayer.get(0).user.username);
                                                binding.tvTicketFirst.setText("$" + df.format(response.body().success.data.get(0).topPlayer.get(0).prize));
                                                binding.tvCoinsFirst.setText(String.valueOf(response.body().success.data.get(0).topPlayer.get(0).score));
                                                ImageUtils.loadImageUrl(binding.imgFirst, response.body().success.data.get(0).topPlayer.get(0).user.image);
                                                binding.tvUsernameSec.setText(response.body().success.data.get(0).topPlayer.get(1).user.username);
                                                binding.tvTicketSec.setText("$" + df.format(response.body().success.data.get(0).topPlayer.get(1).prize));
                                                binding.tvCoinsSec.setText(String.valueOf(response.body().success.data.get(0).topPlayer.get(1).score));
                                                ImageUtils.loadImageUrl(binding.imgSec, response.body().success.data.get(0).topPlayer.get(1).user.image);
                                                binding.tvUsernameThird.setText(response.body().success.data.get(0).topPlayer.get(2).user.username);
                                                binding.tvTicketThird.setText("$" + df.format(response.body().success.data.get(0).topPlayer.get(2).prize));
                                                binding.tvCoinsThird.setText(String.valueOf(response.body().success.data.get(0).topPlayer.get(2).score));
                                                ImageUtils.loadImageUrl(binding.imgThird, response.body().success.data.get(0).topPlayer.get(2).user.image);
                                                break;
                                        }

                                    }
                                    // The column header is shown only when there are rows below
                                    // the podium.
                                    if (response.body().success.data.get(0).OtherUser.size() == 0) {
                                        binding.layHeader.setVisibility(View.GONE);
                                    } else {
                                        binding.layHeader.setVisibility(View.VISIBLE);
                                    }
                                    // Both times arrive as strings and are parsed to long before
                                    // the countdown starts.
                                    endTime = Long.parseLong(response.body().success.data.get(0).endTime);
                                    serverTime = Long.parseLong(response.body().success.data.get(0).startTime);
                                    showCountDownTimer(tvCounter);
                                }
                                // Later pages start by dropping the trailing null left by the
                                // previous page.
                                if (currentPg > 1) {
                                    if (listData.size() > 0)
                                        listData.remove(listData.size() - 1);
                                    // After the removal, size() equals the removed index: with 21
                                    // entries the null sits at 20, size becomes 20, and position
                                    // 20 is reported.
                                    gameLeaderboardAdapter.notifyItemRemoved(listData.size());
                                }
                                listData.addAll(response.body().success.data.get(0).OtherUser);
                                // The page count advances only on success, so a failed page is
                                // requested again with the same number.
                                currentPg += 1;
                                // The null marks the end of the loaded rows and is removed when
                                // the next page arrives.
                                listData.add(null);
                                if (gameLeaderboardAdapter != null)
                                    gameLeaderboardAdapter.notifyDataSetChanged();
                                // Re-arms scroll loading for the next page.
                                loadMoreListener();
                            } else if (!response.body().status && response.body().error != null) {
                                // An error on a later page only drops the trailing null and keeps
                                // the rows already shown; the load-more listener is not set again
                                // on this path.
                                if (currentPg > 1) {
                                    listData.remove(listData.size() - 1);
                                    binding.layNoData.getRoot().setVisibility(View.GONE);
                                    binding.layRvList.setVisibility(View.VISIBLE);
                                    gameLeaderboardAdapter.notifyItemRemoved(listData.size());
                                } else {
                                    // An error on the first page shows the empty-state view and
                                    // still starts the countdown from the error's own times.
                                    binding.layHeader.setVisibility(View.GONE);
                                    binding.layRvList.setVisibility(View.GONE);
                                    binding.layNoData.getRoot().setVisibility(View.VISIBLE);
                                    binding.layNoData.img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_winner_cup));
                                    binding.layNoData.tvTitle.setText(context.getString(R.string.str_oops));
                                    binding.layNoData.tvSubTitle.setText(context.getString(R.string.str_no_high_scores_yet));
                                    endTime = Long.parseLong(response.body().error.data.get(0).endTime);
                                    serverTime = Long.parseLong(response.body().error.data.get(0).startTime);
                                    showCountDownTimer(tvCounter);
                                }
                            } else {
                                // Any other response only shows a generic toast.
                                binding.layNoData.getRoot().setVisibility(View.GONE);
                                Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                            }
                        } catch (Exception e) {
                            // Exceptions from missing fields or unparsable times are printed and
                            // the views stay as they were.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onResponseFailure(int code, String msg) {
                        // A transport failure leaves currentPg unchanged and re-arms loading, so
                        // the next scroll retries the same page.
                        customPBar.hideProgressBar();
                        loadMoreListener();
                    }
                });

    }

    /**
     * Installs a listener that requests the next page with no counter view.
     */
    public void loadMoreListener() {
        gameLeaderboardAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getGameLeaderboardApi(null);
            }
        });
    }

    /**
     * Null-checked because it runs at the start of every request.
     */
    public void removeLoadMoreListener() {
        if (gameLeaderboardAdapter != null)
            gameLeaderboardAdapter.setOnLoadMoreListener(null);
    }

    /**
     * Cancels any earlier timer, then starts a new one and keeps it in cdt.
     */
    public void showCountDownTimer(TextView tvCounter) {
        // Example: endTime 90,061,000 and serverTime 0 give a 90,061,000 ms countdown.
        long diff = endTime - serverTime;
        // Cancelling first keeps two timers from writing to the same view when page 1 is reloaded.
        if (cdt != null)
            cdt.cancel();
        // Ticks once per second; a non-positive duration makes CountDownTimer finish right away.
        cdt = new CountDownTimer(diff, 1000) {
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into parts: 90,061,000 ms gives 1 day, then 3,661,000
                // ms gives 1 hour, then 61,000 ms gives 1 minute and 1 second.
                long day = TimeUnit.MILLISECONDS.toDays(millisUntilFinished);
                long afterDays = millisUntilFinished - TimeUnit.DAYS.toMillis(day);
                long hour = TimeUnit.MILLISECONDS.toHours(afterDays);
                long afterHours = afterDays - TimeUnit.HOURS.toMillis(hour);
                long minutes = TimeUnit.MILLISECONDS.toMinutes(afterHours);
                long second = TimeUnit.MILLISECONDS.toSeconds(afterHours - TimeUnit.MINUTES.toMillis(minutes));
                // The full form is set first; each check below overwrites it with a shorter one,
                // dropping leading zero units, so 61,000 ms shows "Resets in: 1m 1s ".
                String text = "Resets in: " + day + "d " + hour + "h " + minutes + "m " + second + "s ";
                tvCounter.setText(text);

                if (day == 0) {
                    text = "Resets in: " + hour + "h " + minutes + "m " + second + "s ";
                    tvCounter.setText(text);
                }

                if (day == 0 && hour == 0) {
                    text = "Resets in: " + minutes + "m " + second + "s ";
                    tvCounter.setText(text);
                }

                if (day == 0 && hour == 0 && minutes == 0) {
                    text = "Resets in: " + second + "s ";
                    tvCounter.setText(text);
                }
            }

            // Clears the counter text when the countdown ends.
            public void onFinish() {
                tvCounter.setText("");
            }
        };
        cdt.start();
    }

    /**
     * Callback held by the adapter and invoked by the scroll listener when the end of the list is
     * reached.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
