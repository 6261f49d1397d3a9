/*
 * Loads yesterday's paged leaderboard for one game and binds it into a fragment's views. The
 * constructor works out the start and end bounds of the previous day, then wires the RecyclerView
 * to the adapter and to a scroll listener that asks for more data near the end of the list.
 * getGameLeaderboardApi posts a query with those bounds, the game id from the Activity intent and
 * the current page. The first page also fills up to three top-player slots, the header and the
 * current user's bottom row, and every successful page appends other users to listData. Paging is
 * gated by the adapter's load-more listener, which is cleared when a request starts and restored
 * by loadMoreListener. Nothing here makes the first request, so the owner must call
 * getGameLeaderboardApi once for page 1.
 */
package com.landelio.jaldilive.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

public class YesterdaysLeaderboardViewModel extends ViewModel {
    /**
     * Must be an Activity, because getGameLeaderboardApi casts it to read the "gameId" intent
     * extra; it also backs the progress bar, toasts and resource lookups.
     */
    public Context context;
    public FragmentLeaderboardBinding binding;
    public CustomPBar customPBar;
    /**
     * The next page number to request. It starts at 1, which also marks the first-page UI work,
     * and rises only after a successful response.
     */
    public int currentPg = 1;
    /**
     * With a threshold of 1, the scroll listener fires once the last or next-to-last item is
     * visible.
     */
    private int visibleThreshold = 1;
    private int totalItemCount, lastVisibleItem;
    /**
     * The rows for the adapter, passed to it in the constructor. After each successful page the
     * list ends with one null entry, which is removed before the next page's rows are added.
     */
    public List<GameLeaderboardModel.SuccessBean.DataBean.OtherUserBean> listData = new ArrayList<>();
    /**
     * strStartDt starts null and strEndDt starts empty. The constructor fills them, and a
     * ParseException leaves whichever one is not yet set at that value.
     */
    public String strStartDt, strEndDt = "";
    public SimpleDateFormat sdf, sdfDt;
    public DecimalFormat df;
    /**
     * After the constructor this holds yesterday at the current time of day.
     */
    public Calendar cal;

    public GameLeaderboardAdapter gameLeaderboardAdapter;

    public YesterdaysLeaderboardViewModel(Context context, FragmentLeaderboardBinding binding) {
        this.context = context;
        this.binding = binding;
        customPBar = new CustomPBar(context, "Please wait...");
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        sdfDt = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        df = new DecimalFormat("0.00");
        // Formatting now and parsing it back through the same pattern drops the milliseconds
        // before the calendar steps back one day.
        String dateStr = sdf.format(System.currentTimeMillis());
        cal = Calendar.getInstance();
        try {
            // If the parse fails, the add below is skipped and cal keeps the current date, so the
            // range would cover today instead.
            cal.setTime(sdf.parse(dateStr));
            cal.add(Calendar.DATE, -1);
            System.out.println(cal.getTime());
        } catch (Exception e) {

        }

        try {
            // Both bounds come from the same yyyy-MM-dd string for yesterday, one with a
            // start-of-day suffix and one with an end-of-day suffix, handed to Utils.formatUTCDate
            // with the input and output patterns.
            strStartDt = Utils.formatUTCDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "T00:00:00.000Z", "yyyy-MM-dd HH:mm:ss", sdfDt.format(cal.getTime()));
            strEndDt = Utils.formatUTCDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "T23:59:59.000Z", "yyyy-MM-dd HH:mm:ss", sdfDt.format(cal.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        binding.rvList.setLayoutManager(new LinearLayoutManager(context));

        gameLeaderboardAdapter = new GameLeaderboardAdapter(context, listData);
        binding.rvList.setAdapter(gameLeaderboardAdapter);

        // The manager is read back from the RecyclerView so the scroll listener can query the item
        // count and the last visible position.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) binding.rvList.getLayoutManager();

        binding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Example: after a first page of 20 rows plus the trailing null the count is 21.
                // The call fires once position 20 is visible, since 21 <= 20 + 1, but not at
                // position 19, since 21 > 19 + 1.
                if (totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    // This null check is what lets clearing the listener stop further calls.
                    if (gameLeaderboardAdapter.onLoadMoreListener1 != null) {
                        gameLeaderboardAdapter.onLoadMoreListener1.onLoadMore();
                    }
                }
            }
        });
    }

    /**
     * Requests page currentPg of yesterday's leaderboard and binds the result. Later pages arrive
     * here from the scroll listener through the listener that loadMoreListener installs.
     */
    public void getGameLeaderboardApi() {
        // Paging stays off while a request is in flight, so repeated scroll events cannot start
        // duplicate calls. A success, an unexpected body or a transport failure turns it back on,
        // through loadMoreListener(); an error response ends paging.
        removeLoadMoreListener();
        // Only the first page shows the progress bar; later pages load without it.
        if (currentPg == 1) {
            customPBar.showProgressBar();
        }

        JsonObject jsonObject = new JsonObject();
        // The cast throws ClassCastException when context is not an Activity.
        jsonObject.addProperty("gameid", ((Activity) context).getIntent().getStringExtra("gameId"));
        jsonObject.addProperty("startDate", strStartDt);
        jsonObject.addProperty("endDate", strEndDt);
        jsonObject.addProperty("page", currentPg);
        // Pages are requested 20 rows at a time.
        jsonObject.addProperty("size", 20);

        // The query text and jsonObject go to RequestHelper, whose request is sent asynchronously;
        // the callbacks below receive the outcome.
        MiscUtils.getWebService(context).getGameLeaderboard(new RequestHelper("query dateWise($data: getWinnerDateWiseParams) { dateWise(data: $data) { status success { code message data { startTime endTime topPlayer{ user{username image } score rank scoreLabel prize prizeLabel createdAt updatedAt } OtherUser { user{ username  image  } rank score scoreLabel prize prizeLabel createdAt updatedAt }  userInfo{ user{ username  image  } id rank score scoreLabel prize prizeLabel createdAt updatedAt }} } error { code message } } }", jsonObject, context).getApiRequestData()).enqueue(new RestCallBack<GameLeaderboardModel>(context) {
            @Override
            public void onResponseSuccess(Response<GameLeaderboardModel> respObject) {
                // Called on every response, including later pages where the bar was never shown.
                customPBar.hideProgressBar();
                // Any exception in this block is printed and dropped, for example from a null body
                // or from get(0) on an empty data list. loadMoreListener is then not called, so
                // paging stays off until getGameLeaderboardApi runs again.
                try {
                    if (respObject.body().status && respObject.body().success != null) {
                        binding.layNoData.getRoot().setVisibility(View.GONE);
                        binding.rvList.setVisibility(View.VISIBLE);

                        // The podium, header and bottom row are set from the first page only;
                        // later pages only extend the list.
                        if (currentPg == 1) {
                            if (respObject.body().success.data.get(0).topPlayer.size() > 0) {
                                binding.relMain.setVisibility(View.VISIBLE);
                                // Sizes 1 to 3 fill the first, second and third slots in order and
                                // hide the rest. Any other size matches no case and leaves the
                                // slots as they were.
                                switch (respObject.body().success.data.get(0).topPlayer.size()) {
                                    case 1:
                                        binding.relFirst.setVisibility(View.VISIBLE);
                                        binding.relSec.setVisibility(View.GONE);
                                        binding.relThird.setVisibility(View.GONE);

                                        //First Position
                                        binding.tvUsernameFirst.setText(respObject.body().success.data.get(0).topPlayer.get(0).user.username);
                                        // The "0.00" pattern shows two decimals, so a prize of 5
                                        // reads "$5.00" and 2.5 reads "$2.50".
                                        binding.tvTicketFirst.setText("$" + df.format(respObject.body().success.data.get(0).topPlayer.get(0).prize));
                                        binding.tvCoinsFirst.setText(String.valueOf(respObject.body().success.data.get(0).topPlayer.get(0).score));
                                        ImageUtils.loadImageUrl(binding.imgFirst, respObject.body().success.data.get(0).topPlayer.get(0).user.image);
                                        break;
                                    case 2:
                                        binding.relFirst.setVisibility(View.VISIBLE);
                                        binding.relSec.setVisibility(View.VISIBLE);
                                        binding.relThird.setVisibility(View.GONE);

                                        //First Position
                                        binding.tvUsernameFirst.setText(respObject.body().success.data.get(0).topPlayer.get(0).user.username);
                                        binding.tvTicketFirst.setText("$" + df.format(respObject.body().success.data.get(0).topPlayer.get(0).prize));
                                        binding.tvCoinsFirst.setText(String.valueOf(respObject.body().success.data.get(0).topPlayer.get(0).score));
                                        ImageUtils.loadImageUrl(binding.imgFirst, respObject.body().success.data.get(0).topPlayer.get(0).user.image);

                                        //Sec Position
                                        binding.tvUsernameSec.setText(respObject.body().success.data.get(0).topPlayer.get(1).user.username);
                                        binding.tvTicketSec.setText("$" + df.format(respObject.body().success.data.get(0).topPlayer.get(1).prize));
                                        binding.tvCoinsSec.setText(String.valueOf(respObject.body().success.data.get(0).topPlayer.get(1).score));
                                        ImageUtils.loadImageUrl(binding.imgSec, respObject.body().success.data.get(0).topPlayer.get(1).user.image);
                                        break;
                                    case 3:
                                        binding.relFirst.setVisibility(View.VISIBLE);
                                        binding.relSec.setVisibility(View.VISIBLE);
                                        binding.relThird.setVisibility(View.VISIBLE);

                                        //First Position
                                        binding.tvUsernameFirst.setText(respObject.body().success.data.get(0).topPlayer.get(0).user.username);
                                        binding.tvTicketFirst.setText("$" + df.format(respObject.body().success.data.get(0).topPlayer.get(0).prize));
                                        binding.tvCoinsFirst.setText(String.valueOf(respObject.body().success.data.get(0).topPlayer.get(0).score));
                                        ImageUtils.loadImageUrl(binding.imgFirst, respObject.body().success.data.get(0).topPlayer.get(0).user.image);

                                        //Sec Position
                                        binding.tvUsernameSec.setText(respObject.body().success.data.get(0).topPlayer.get(1).user.username);
                                        binding.tvTicketSec.setText("$" + df.format(respObject.body().success.data.get(0).topPlayer.get(1).prize));
                                        binding.tvCoinsSec.setText(String.valueOf(respObject.body().success.data.get(0).topPlayer.get(1).score));
                                        ImageUtils.loadImageUrl(binding.imgSec, respObject.body().success.data.get(0).topPlayer.get(1).user.image);

                                        //Third Position
                                        binding.tvUsernameThird.setText(respObject.body().success.data.get(0).topPlayer.get(2).user.username);
                                        binding.tvTicketThird.setText("$" + df.format(respObject.body().success.data.get(0).topPlayer.get(2).prize));
                                        binding.tvCoinsThird.setText(String.valueOf(respObject.body().success.data.get(0).topPlayer.get(2).score));
                                        ImageUtils.loadImageUrl(binding.imgThird, respObject.body().success.data.get(0).topPlayer.get(2).user.image);
                                        break;
                                }
                            }

                            // The column header is shown only when the first page has other users.
                            if (respObject.body().success.data.get(0).OtherUser.size() == 0) {
                                binding.layHeader.setVisibility(View.GONE);
                            } else {
                                binding.layHeader.setVisibility(View.VISIBLE);
                            }

                            // Only the first userInfo entry is shown, in layBottom, with its rank,
                            // name, score and prize.
                            if (respObject.body().success.data.get(0).userInfo.size() > 0) {
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                // setMargins takes pixels, so these 8 and 180 gaps, and the 8
                                // below, are not scaled for screen density.
                                lp.setMargins(0, 8, 0, 180);
                                binding.rvList.setLayoutParams(lp);

                                binding.layBottom.setVisibility(View.VISIBLE);
                                binding.tvSerialNo.setText(String.valueOf(respObject.body().success.data.get(0).userInfo.get(0).rank));
                                binding.tvName.setText(String.valueOf(respObject.body().success.data.get(0).userInfo.get(0).user.username));
                                binding.tvTicket.setText(String.valueOf(respObject.body().success.data.get(0).userInfo.get(0).score));
                                binding.tvPrize.setText("$" + df.format(respObject.body().success.data.get(0).userInfo.get(0).prize));

                                ImageUtils.loadImageUrl(binding.imgUser, respObject.body().success.data.get(0).userInfo.get(0).user.image);
                            } else {
                                // Without a user row the list drops to WRAP_CONTENT width with the
                                // small bottom margin, and layBottom is hidden.
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                lp.setMargins(0, 8, 0, 8);
                                binding.rvList.setLayoutParams(lp);

                                binding.layBottom.setVisibility(View.GONE);
                            }
                        }

                        // Removes the trailing null left by the previous page. notifyItemRemoved
                        // gets the new size, which equals the removed item's index: 21 entries
                        // become 20 and position 20 is reported removed.
                        if (currentPg > 1) {
                            if (listData.size() > 0) {
                                listData.remove(listData.size() - 1);
                            }
                            gameLeaderboardAdapter.notifyItemRemoved(listData.size());
                        }

                        // Example: page 2 with 20 rows takes 20 entries to 40, currentPg becomes
                        // 3, and the null makes 41.
                        listData.addAll(respObject.body().success.data.get(0).OtherUser);
                        currentPg++;
                        // The null is added on every success, even when OtherUser is empty, so the
                        // list always ends with one null after a success.
                        listData.add(null);

                        if (gameLeaderboardAdapter != null) {
                            gameLeaderboardAdapter.notifyDataSetChanged();
                        }
                        // Paging resumes after every success, including an empty page. It ends
                        // only on an error response or on an exception above.
                        loadMoreListener();
                    } else if (!respObject.body().status && respObject.body().error != null) {
                        // On a later page the error drops the trailing null and keeps the list.
                        // loadMoreListener is not called, so no more pages are requested.
                        if (currentPg > 1) {
                            listData.remove(listData.size() - 1);

                            binding.layNoData.getRoot().setVisibility(View.GONE);
                            binding.layRvList.setVisibility(View.VISIBLE);

                            gameLeaderboardAdapter.notifyItemRemoved(listData.size());
                        } else {
                            binding.layRvList.setVisibility(View.GONE);
                            binding.layNoData.getRoot().setVisibility(View.VISIBLE);

                            binding.layNoData.img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_winner_cup));
                            binding.layNoData.tvTitle.setText(context.getString(R.string.str_oops));
                            binding.layNoData.tvSubTitle.setText(context.getString(R.string.str_no_high_scores_yet));

                            binding.layHeader.setVisibility(View.GONE);
                        }
                    } else {
                        // Covers status true without success, and status false without error. A
                        // toast is shown and paging is turned back on, so the same page can retry.
                        binding.layNoData.getRoot().setVisibility(View.GONE);
                        Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                        loadMoreListener();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponseFailure(int code, String msg) {
                // A transport failure hides the progress bar. listData keeps its trailing null,
                // and the load-more listener is set again so the same page can retry.
                customPBar.hideProgressBar();
                loadMoreListener();
            }
        });
    }

    public void loadMoreListener() {
        // Each call installs a new listener instance. When it fires it calls
        // getGameLeaderboardApi, which clears it again at once.
        gameLeaderboardAdapter.setOnLoadMoreListener1(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getGameLeaderboardApi();
            }
        });
    }

    /**
     * Clearing the listener is what makes the scroll listener's null check skip load requests.
     */
    public void removeLoadMoreListener() {
        if (gameLeaderboardAdapter != null) {
            gameLeaderboardAdapter.setOnLoadMoreListener1(null);
        }
    }


    /**
     * The callback type for the adapter's onLoadMoreListener1. loadMoreListener sets it,
     * removeLoadMoreListener clears it, and the scroll listener invokes it.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
