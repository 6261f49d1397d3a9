/*
 * Loads a paged streamer leaderboard through a GraphQL-style request, draws it into the binding it
 * is given, and sends follow and unfollow requests for listed users. getLeaderboardApi fills a
 * podium of up to three entries and a current-streamer row on page one, then appends each page's
 * streamers to listData, which the adapter shares. Paging runs through the adapter's load-more
 * callback, which the scroll listener calls; this class detaches it before each request and
 * reattaches it afterwards. unFollowFollowApi looks up user ids by position in lists filled by an
 * earlier leaderboard load.
 */
package com.landelio.jaldilive.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.databinding.FragmentGiftersStreamersBinding;
import com.landelio.jaldilive.model.FollowUnFollowModel;
import com.landelio.jaldilive.model.TopStreamersDataModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.CustomPBar;
import com.landelio.jaldilive.utils.ImageUtils;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.adapter.LeaderboardAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Keeps the context and binding it was built with and wires its adapter and scroll listener in the
 * constructor, so each instance is tied to that one binding. Callers set selType, and can reset
 * currentPg, before calling getLeaderboardApi.
 */
public class TopStreamersViewModel extends ViewModel {
    public Context context;
    public FragmentGiftersStreamersBinding binding;
    /**
     * Rows shown by the adapter, which receives this same list, so every add or remove here must
     * be followed by a notify call. After each successful page load its last element is a null
     * placeholder.
     */
    public List<TopStreamersDataModel.SuccessBean.DataBean.StreamersBean> listData = new ArrayList<>();
    /**
     * Podium entries from the latest page-one response. unFollowFollowApi indexes it with pos 0 to
     * 2 when isTopStreamer is true, so its order must match the podium slots.
     */
    public List<TopStreamersDataModel.SuccessBean.DataBean.TopStreamersBean> topStreamers = new ArrayList<>();
    public LeaderboardAdapter leaderboardAdapter;
    public CustomPBar customPBar;

    /**
     * currentPg is the next page to request. It starts at 1 and is incremented only after a
     * successful page. The three topUserId fields hold the user ids of the podium slots filled by
     * a page-one response.
     */
    public int currentPg = 1, topUserId1, topUserId2, topUserId3;
    public String selType;
    /**
     * Scroll state used only by the listener below. With a threshold of 1, loading starts once the
     * last visible position reaches the final index.
     */
    private int visibleThreshold = 1, lastVisibleItem, totalItemCount;

    public TopStreamersViewModel(Context context, FragmentGiftersStreamersBinding binding) {
        this.context = context;
        this.binding = binding;
        customPBar = new CustomPBar(context, context.getString(R.string.str_loading));
        binding.rvList.setLayoutManager(new LinearLayoutManager(context));
        leaderboardAdapter = new LeaderboardAdapter(context, listData, this);
        binding.rvList.setAdapter(leaderboardAdapter);

        // The manager is read back from the RecyclerView, so the listener queries the same
        // LinearLayoutManager that was set just above.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) binding.rvList.getLayoutManager();
        binding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Example: after page one there are 20 streamers plus the null placeholder, so
                // totalItemCount is 21. The test 21 <= lastVisibleItem + 1 becomes true once
                // position 20, the placeholder, is visible.
                if (totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    // The callback is null while a request is in flight, so repeated scroll events
                    // during loading start no extra requests.
                    if (leaderboardAdapter.onLoadMoreListener != null)
                        leaderboardAdapter.onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    /**
     * Requests page currentPg of the leaderboard for selType, 20 rows per page, and applies the
     * result to the binding. Page one also resets the podium and the current-streamer row.
     */
    public void getLeaderboardApi() {
        // Detaching first stops the scroll listener from starting a second request for the same
        // page before this one returns. Only paths that call loadMoreListener again allow more
        // paging.
        removeLoadMoreListener();
        // Only the first page shows the blocking progress bar; later pages load without it.
        if (currentPg == 1)
            customPBar.showProgressBar();

        JsonObject object = new JsonObject();
        object.addProperty("type", selType);
        object.addProperty("page", currentPg);
        object.addProperty("limit", 20);
        // The query asks for topStreamers, streamers and currentStreamer, each with user info,
        // rank, coins earned and follow state. The handler reads only the first element of
        // success.data.
        MiscUtils.getWebService(context).topStreamersLeaderboard(new RequestHelper("query getMetricsWithRank($data: userMetricsParams) {getMetricsWithRank(data: $data) {status success {data { topStreamers{userInfo{image username}userId type  totalCoinsEarned userCash rank isFollow} streamers{userInfo{image username} userId type totalCoinsEarned  userCash rank isFollow} currentStreamer {userInfo{image username} userId type  totalCoinsEarned userCash rank isFollow}} code message } error }}", object, context).getApiRequestData()).enqueue(new RestCallBack<TopStreamersDataModel>(context) {
            @Override
            public void onResponseFailure(int position, String failDueTo) {
                customPBar.hideProgressBar();
                // A transport failure reattaches paging without changing currentPg, so the next
                // scroll to the end asks for the same page again.
                loadMoreListener();
            }

            @Override
            public void onResponseSuccess(Response<TopStreamersDataModel> response) {
                customPBar.hideProgressBar();
                // Any exception in this block, such as a null body or an empty data list, is
                // caught and printed below, leaving the views as they were at that point.
                try {
                    if (response.body().status && response.body().success != null) {
                        binding.layNoData.getRoot().setVisibility(View.GONE);
                        binding.rvList.setVisibility(View.VISIBLE);
                        // Page one rebuilds the podium and the current-streamer row; later pages
                        // only append to the list.
                        if (currentPg == 1) {
                            // Clearing before the add keeps topStreamers in step with the podium
                            // drawn here, so a follow action by podium position targets the user
                            // shown in that slot.
                            topStreamers.clear();
                            if (response.body().success.data.get(0).topStreamers.size() > 0) {
                                binding.relTop3.setVisibility(View.VISIBLE);
                                binding.laySec.setVisibility(View.VISIBLE);
                                topStreamers.addAll(response.body().success.data.get(0).topStreamers);
                                // Each case fills only the slots it has data for and hides the
                                // others. A size above 3 matches no case, so relTop3 is shown
                                // while the slot views keep whatever they held before.
                                switch (response.body().success.data.get(0).topStreamers.size()) {
                                    case 1:
                                        binding.relFirst.setVisibility(View.VISIBLE);
                                        binding.relSec.setVisibility(View.GONE);
                                        binding.relThird.setVisibility(View.GONE);
                                        // The stored id comes from position 0, the same index
                                        // unFollowFollowApi uses for the first slot.
                                        topUserId1 = response.body().success.data.get(0).topStreamers.get(0).userId;

                                        binding.tvUsernameFirst.setText(response.body().success.data.get(0).topStreamers.get(0).userInfo.username);
                                        binding.tvCoinsFirst.setText(String.valueOf(response.body().success.data.get(0).topStreamers.get(0).totalCoinsEarned));
                                        ImageUtils.loadImageUrl(binding.imgFirst, response.body().success.data.get(0).topStreamers.get(0).userInfo.image);

                                        // Follow state picks which button of the pair is visible;
                                        // one of the two is always shown and the other is gone.
                                        if (response.body().success.data.get(0).topStreamers.get(0).isFollow) {
                                            binding.btnFollowFirst.setVisibility(View.GONE);
                                            binding.btnUnfollowFirst.setVisibility(View.VISIBLE);
                                        } else {
                                            binding.btnFollowFirst.setVisibility(View.VISIBLE);
                                            binding.btnUnfollowFirst.setVisibility(View.GONE);
                                        }

                                        break;
                                    case 2:
                                        binding.relFirst.setVisibility(View.VISIBLE);
                                        binding.relSec.setVisibility(View.VISIBLE);
                                        binding.relThird.setVisibility(View.GONE);
                                        topUserId1 = response.body().success.data.get(0).topStreamers.get(0).userId;
                                        topUserId2 = response.body().success.data.get(0).topStreamers.get(1).userId;

                                        binding.tvUsernameFirst.setText(response.body().success.data.get(0).topStreamers.get(0).userInfo.username);
                                        binding.tvCoinsFirst.setText(String.valueOf(response.body().success.data.get(0).topStreamers.get(0).totalCoinsEarned));
                                        ImageUtils.loadImageUrl(binding.imgFirst, response.body().success.data.get(0).topStreamers.get(0).userInfo.image);

                                        binding.tvUsernameSec.setText(response.body().success.data.get(0).topStreamers.get(1).userInfo.username);
                                        binding.tvCoinsSec.setText(String.valueOf(response.body().success.data.get(0).topStreamers.get(1).totalCoinsEarned));
                                        ImageUtils.loadImageUrl(binding.imgSec, response.body().success.data.get(0).topStreamers.get(1).userInfo.image);

                                        if (response.body().success.data.get(0).topStreamers.get(0).isFollow) {
                                            binding.btnFollowFirst.setVisibility(View.GONE);
                                            binding.btnUnfollowFirst.setVisibility(View.VISIBLE);
                                        } else {
                                            binding.btnFollowFirst.setVisibility(View.VISIBLE);
                                            binding.btnUnfollowFirst.setVisibility(View.GONE);
                                        }

                                        if (response.body().success.data.get(0).topStreamers.get(1).isFollow) {
                                            binding.btnFollowSec.setVisibility(View.GONE);
                                            binding.btnUnfollowSecond.setVisibility(View.VISIBLE);
                                        } else {
                                            binding.btnFollowSec.setVisibility(View.VISIBLE);
                                            binding.btnUnfollowSecond.setVisibility(View.GONE);
                                        }
                                        break;
                                    case 3:
                                        binding.relFirst.setVisibility(View.VISIBLE);
                                        binding.relSec.setVisibility(View.VISIBLE);
                                        binding.relThird.setVisibility(View.VISIBLE);
                                        topUserId1 = response.body().success.data.get(0).topStreamers.get(0).userId;
                                        topUserId2 = response.body().success.data.get(0).topStreamers.get(1).userId;
                                        topUserId3 = response.body().success.data.get(0).topStreamers.get(2).userId;

                                        binding.tvUsernameFirst.setText(response.body().success.data.get(0).topStreamers.get(0).userInfo.username);
                                        binding.tvCoinsFirst.setText(String.valueOf(response.body().success.data.get(0).topStreamers.get(0).totalCoinsEarned));
                                        ImageUtils.loadImageUrl(binding.imgFirst, response.body().success.data.get(0).topStreamers.get(0).userInfo.image);

                                        binding.tvUsernameSec.setText(response.body().success.data.get(0).topStreamers.get(1).userInfo.username);
                                        binding.tvCoinsSec.setText(String.valueOf(response.body().success.data.get(0).topStreamers.get(1).totalCoinsEarned));
                                        ImageUtils.loadImageUrl(binding.imgSec, response.body().success.data.get(0).topStreamers.get(1).userInfo.image);

                                        binding.tvUsernameThird.setText(response.body().success.data.get(0).topStreamers.get(2).userInfo.username);
                                        binding.tvCoinsThird.setText(String.valueOf(response.body().success.data.get(0).topStreamers.get(2).totalCoinsEarned));
                                        ImageUtils.loadImageUrl(binding.imgThird, response.body().success.data.get(0).topStreamers.get(2).userInfo.image);

                                        if (response.body().success.data.get(0).topStreamers.get(0).isFollow) {
                                            binding.btnFollowFirst.setVisibility(View.GONE);
                                            binding.btnUnfollowFirst.setVisibility(View.VISIBLE);
                                        } else {
                                            binding.btnFollowFirst.setVisibility(View.VISIBLE);
                                            binding.btnUnfollowFirst.setVisibility(View.GONE);
                                        }

                                        if (response.body().success.data.get(0).topStreamers.get(1).isFollow) {
                                            binding.btnFollowSec.setVisibility(View.GONE);
                                            binding.btnUnfollowSecond.setVisibility(View.VISIBLE);
                                        } else {
                                            binding.btnFollowSec.setVisibility(View.VISIBLE);
                                            binding.btnUnfollowSecond.setVisibility(View.GONE);
                                        }

                                        if (response.body().success.data.get(0).topStreamers.get(2).isFollow) {
                                            binding.btnFollowThird.setVisibility(View.GONE);
                                            binding.btnUnfollowThird.setVisibility(View.VISIBLE);
                                        } else {
                                            binding.btnFollowThird.setVisibility(View.VISIBLE);
                                            binding.btnUnfollowThird.setVisibility(View.GONE);
                                        }
                                        break;
                                }
                            } else
                                binding.relTop3.setVisibility(View.GONE);

                            // A non-null userInfo shows the bottom row with that user's rank, name
                            // and coins. currentStreamer itself is read without a null check, so a
                            // missing object ends in the catch below.
                            if (response.body().success.data.get(0).currentStreamer.userInfo != null) {
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                // Margins are in pixels. The 180 bottom margin is used only while
                                // layBottom is visible, and the else branch sets it back to 8.
                                layoutParams.setMargins(0, 8, 0, 180);
                                binding.rvList.setLayoutParams(layoutParams);
                                binding.layBottom.setVisibility(View.VISIBLE);
                                binding.tvSerialNo.setText(String.valueOf(response.body().success.data.get(0).currentStreamer.rank));
                                binding.tvName.setText(String.valueOf(response.body().success.data.get(0).currentStreamer.userInfo.username));
                                binding.tvTicket.setText(String.valueOf(response.body().success.data.get(0).currentStreamer.totalCoinsEarned));
                                ImageUtils.loadImageUrl(binding.imgUser, response.body().success.data.get(0).currentStreamer.userInfo.image);
                            } else {
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                layoutParams.setMargins(0, 8, 0, 8);
                                binding.rvList.setLayoutParams(layoutParams);
                                binding.layBottom.setVisibility(View.GONE);
                            }
                        }
                        if (currentPg > 1) {
                            // Removes the null placeholder added by the previous page and reports
                            // its index, which equals the new size. Example: 21 items become 20,
                            // and item 20 is reported removed.
                            if (listData.size() > 0)
                                listData.remove(listData.size() - 1);
                            leaderboardAdapter.notifyItemRemoved(listData.size());
                        }
                        // This page's streamers go after the existing rows, so the list keeps
                        // server order page by page.
                        listData.addAll(response.body().success.data.get(0).streamers);
                        // Advanced only here, so any request that does not succeed leaves
                        // currentPg on the same page.
                        currentPg++;
                        // Appends the null placeholder that the next successful page removes
                        // first. Code that reads listData by position must allow for this trailing
                        // null.
                        listData.add(null);
                        if (leaderboardAdapter != null)
                            leaderboardAdapter.notifyDataSetChanged();
                        // Re-arms paging. After an error the listener stays detached,
                        // so scrolling requests nothing further.
                        loadMoreListener();
                    } else if (!response.body().status && response.body().error != null) {
                        // A server error on a later page removes the placeholder and keeps the
                        // rows already loaded. On page one, the section and the list are hidden
                        // and the no-data view is shown instead.
                        if (currentPg > 1) {
                            binding.laySec.setVisibility(View.VISIBLE);
                            binding.layNoData.getRoot().setVisibility(View.GONE);
                            binding.rvList.setVisibility(View.VISIBLE);
                            listData.remove(listData.size() - 1);
                            leaderboardAdapter.notifyItemRemoved(listData.size());
                        } else {
                            binding.laySec.setVisibility(View.GONE);
                            binding.rvList.setVisibility(View.GONE);
                            binding.layNoData.getRoot().setVisibility(View.VISIBLE);
                            binding.layNoData.img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_winner_cup));
                            binding.layNoData.tvTitle.setText(context.getString(R.string.str_oops));
                            binding.layNoData.tvSubTitle.setText(context.getString(R.string.str_no_high_scores_yet));
                        }
                    } else {
                        // Reached when status is true with no success object, or false with no
                        // error. It hides the no-data view and shows a toast, and leaves the list
                        // as it was.
                        binding.layNoData.getRoot().setVisibility(View.GONE);
                        Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                    }
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
            }
        });

    }

    /**
     * Attaches a callback that calls getLeaderboardApi. That method reads currentPg when it runs,
     * so each trigger asks for the page after the last successful one.
     */
    public void loadMoreListener() {
        leaderboardAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getLeaderboardApi();
            }
        });
    }

    /**
     * Setting null makes the scroll listener skip loading until loadMoreListener runs again.
     */
    public void removeLoadMoreListener() {
        //remove callback
        if (leaderboardAdapter != null)
            leaderboardAdapter.setOnLoadMoreListener(null);
    }

    /**
     * Sends a follow or unfollow mutation for the user at pos, then updates either the matching
     * podium button pair or the isFollow flag of the list row. pos must index topStreamers when
     * isTopStreamer is true, and otherwise a non-null row of listData, because the id is read
     * before the request is sent.
     */
    public void unFollowFollowApi(boolean isUnFollow, boolean isTopStreamer, int pos) {
        customPBar.showProgressBar();
        String query;
        // isUnFollow false selects the follow mutation and true the unfollow one; both ask for the
        // same fields back.
        if (!isUnFollow)
            query = "mutation follow($data: followParams) {follow(data: $data) { status success { code message data { liveStreamId follower {username} followed{username} } } error { code message } } }";
        else
            query = "mutation unfollow($data: followParams) {unfollow(data: $data) { status success { code message data { liveStreamId follower {username} followed{username} } } error { code message}}}";
        JsonObject object = new JsonObject();
        if (isTopStreamer)
            object.addProperty("followedId", topStreamers.get(pos).userId);
        else
            object.addProperty("followedId", listData.get(pos).userId);
        object.addProperty("liveStreamId", "");
        MiscUtils.getWebService(context).followUnFollowApi(
                new RequestHelper(query, object, context).getApiRequestData())
                .enqueue(new RestCallBack<FollowUnFollowModel>(context) {
                    @Override
                    public void onResponseFailure(int position, String failDueTo) {
                        // A transport failure shows the failure text and changes no button or row,
                        // so the screen keeps its previous follow state.
                        customPBar.hideProgressBar();
                        Utils.showSimpleToast(context, failDueTo);
                    }

                    @Override
                    public void onResponseSuccess(Response<FollowUnFollowModel> response) {
                        customPBar.hideProgressBar();
                        try {
                            if (response.body().status && response.body().success != null) {
                                // The shared flag is raised on every successful follow or
                                // unfollow; this class never reads or resets it.
                                AppConstants.REFRESH_PROFILE = true;
                                if (isTopStreamer) {
                                    if (!isUnFollow) {
                                        // pos 0, 1 and 2 map to the first, second and third podium
                                        // slots. Any other value changes no buttons but still
                                        // shows the success toast.
                                        switch (pos) {
                                            case 0:
                                                binding.btnFollowFirst.setVisibility(View.GONE);
                                                binding.btnUnfollowFirst.setVisibility(View.VISIBLE);
                                                break;
                                            case 1:
                                                binding.btnFollowSec.setVisibility(View.GONE);
                                                binding.btnUnfollowSecond.setVisibility(View.VISIBLE);
                                                break;
                                            case 2:
                                                binding.btnFollowThird.setVisibility(View.GONE);
                                                binding.btnUnfollowThird.setVisibility(View.VISIBLE);
                                                break;
                                        }
                                    } else {
                                        switch (pos) {
                                            case 0:
                                                binding.btnFollowFirst.setVisibility(View.VISIBLE);
                                                binding.btnUnfollowFirst.setVisibility(View.GONE);
                                                break;
                                            case 1:
                                                binding.btnFollowSec.setVisibility(View.VISIBLE);
                                                binding.btnUnfollowSecond.setVisibility(View.GONE);
                                                break;
                                            case 2:
                                                binding.btnFollowThird.setVisibility(View.VISIBLE);
                                                binding.btnUnfollowThird.setVisibility(View.GONE);
                                                break;
                                        }
                                    }
                                } else {
                                    // List rows are updated through the model flag plus
                                    // notifyItemChanged, so the adapter redraws the row from
                                    // isFollow instead of this class touching the row view.
                                    if (!isUnFollow)
                                        listData.get(pos).isFollow = true;
                                    else
                                        listData.get(pos).isFollow = false;
                                    leaderboardAdapter.notifyItemChanged(pos);
                                }
                                Utils.showSimpleToast(context, response.body().success.message);
                            } else if (!response.body().status && response.body().error != null) {
                                Utils.showSimpleToast(context, response.body().error.message);
                            } else {
                                Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                            }
                        } catch (Exception ignore) {
                        }
                    }
                });
    }

    /**
     * Callback that the adapter holds and the scroll listener calls. loadMoreListener sets it and
     * removeLoadMoreListener clears it.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

}
