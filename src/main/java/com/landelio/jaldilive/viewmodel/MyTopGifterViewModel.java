/*
 * Loads a paged, ranked list of gifters from a GraphQL endpoint through Retrofit, shows up to
 * three top entries in a fixed podium area and the rest in a RecyclerView, and lets the user
 * follow or unfollow any of them. A scroll listener fires the adapter's load-more callback near
 * the end of the list, and that callback calls getLeaderboardApi again with the last type. The
 * callback is detached while a request is in flight and attached again when it finishes, so only
 * one page request runs at a time. currentPg, listData and topStreamers are shared by the fetch
 * and follow paths, and a trailing null in listData stands for the loading row.
 */
package com.landelio.jaldilive.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.databinding.ActivityMyTopGiftersBinding;
import com.landelio.jaldilive.model.FollowUnFollowModel;
import com.landelio.jaldilive.model.MyGifterDataModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.CustomPBar;
import com.landelio.jaldilive.utils.ImageUtils;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.adapter.MyGiftersAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Holds the Context and view binding directly and drives the views itself, so it is built with
 * both and is tied to the screen that owns that binding.
 */
public class MyTopGifterViewModel extends ViewModel {
    /**
     * Rows shown by the adapter; after each successful page it ends with one null entry that the
     * adapter draws as the loader row.
     */
    public List<MyGifterDataModel.SuccessBean.DataBean.GiftersBean> listData = new ArrayList<>();
    public MyGiftersAdapter leaderboardAdapter;
    public Context context;
    public ActivityMyTopGiftersBinding binding;
    public CustomPBar customPBar;
    /**
     * Next page to request, 1-based; it only moves forward after a successful page, and nothing
     * here resets it.
     */
    public int currentPg = 1;
    /**
     * Last type passed to getLeaderboardApi, reused by the load-more callback so later pages ask
     * for the same ranking.
     */
    public String selType;
    /**
     * Gifter ids of the podium entries, written when page 1 arrives; the shown code does not read
     * them back.
     */
    public int topUserId1, topUserId2, topUserId3;
    /**
     * Podium entries from the latest page-1 reply, indexed 0 to 2 in the same order as the first,
     * second and third views, so follow actions from the podium can look up their gifter id by
     * position.
     */
    public List<MyGifterDataModel.SuccessBean.DataBean.TopGiftersBean> topStreamers = new ArrayList<>();
    /*Load More Pagination*/
    private int visibleThreshold = 1;
    /**
     * Scroll state kept between onScrolled calls, overwritten on each call.
     */
    private int lastVisibleItem, totalItemCount;

    /**
     * Wires the RecyclerView to a MyGiftersAdapter that shares listData and this ViewModel, and
     * adds the scroll listener; no data is requested until getLeaderboardApi is called.
     */
    public MyTopGifterViewModel(Context context, ActivityMyTopGiftersBinding binding) {
        this.context = context;
        this.binding = binding;
        customPBar = new CustomPBar(context, context.getString(R.string.str_loading));
        binding.rvList.setLayoutManager(new LinearLayoutManager(context));
        leaderboardAdapter = new MyGiftersAdapter(context, listData, MyTopGifterViewModel.this);
        binding.rvList.setAdapter(leaderboardAdapter);
        // Load More when reach last item of recycler view
        final LinearLayoutManager layoutManager = (LinearLayoutManager) binding.rvList.getLayoutManager();
        binding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The count includes the trailing null loader row, so the trigger fires once the
                // loader itself comes into view.
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                //Here is the calculation if we have reached last item
                if (totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    // Null while a request is in flight, so repeated scroll events in that window
                    // do nothing.
                    if (leaderboardAdapter.onLoadMoreListener != null) {
                        leaderboardAdapter.onLoadMoreListener.onLoadMore();
                    }
                }
            }
        });
    }

    /**
     * Requests page currentPg of the given type and updates the podium (page 1 only) and the list
     * from the reply. Nothing here clears listData or sets currentPg back to 1, so reloading from
     * the top, for example after switching type, relies on the caller doing both first.
     */
    public void getLeaderboardApi(String type) {
        selType = type;
        // Detaching first stops further scroll events from starting a second request for the same
        // page before this one returns.
        removeLoadMoreListener();
        // The blocking progress bar is only shown for the first page; later pages rely on the
        // loader row at the end of the list.
        if (currentPg == 1) {
            customPBar.showProgressBar();
        }
        JsonObject jsonData = new JsonObject();
        jsonData.addProperty("type", selType);
        jsonData.addProperty("page", currentPg);
        // Page size of 20 is what the scroll example assumes: 20 rows plus one loader row per
        // page.
        jsonData.addProperty("limit", 20);
        // The query asks for both topGifters and gifters in one call, and the reply is read from
        // data.get(0); the listed fields are the only ones the views below use.
        RequestHelper requestHelper = new RequestHelper("query getTopStreamerGiftersWithRank($data: topGiftersParams) {getTopStreamerGiftersWithRank(data: $data) {status success {data {topGifters { gifterInfo{username image} gifterId streamerId type giftsValue rank isFollow} gifters {gifterInfo {username image} gifterId streamerId type  giftsValue rank isFollow}} code message } error }}", jsonData, context);
        MiscUtils.getWebService(context).myGifterLeaderboard(requestHelper.getApiRequestData()).enqueue(new RestCallBack<MyGifterDataModel>(context) {
            @Override
            public void onResponseSuccess(Response<MyGifterDataModel> mGiftersModelApiResponse) {
                customPBar.hideProgressBar();
                try {
                    // The three branches are: status true with a success block, status false with
                    // an error block, and anything else. A null body or empty data list throws
                    // inside the try and only prints the stack trace, leaving the listener
                    // detached.
                    if (mGiftersModelApiResponse.body().status && mGiftersModelApiResponse.body().success != null) {
                        // success case
                        binding.layNoData.getRoot().setVisibility(View.GONE);
                        binding.rvList.setVisibility(View.VISIBLE);
                        // The podium is rebuilt only from the first page, so later pages never
                        // change it.
                        if (currentPg == 1) {
                            topStreamers.clear();
                            // topStreamers is refilled here before the switch, so its positions 0
                            // to 2 match the first, second and third views that unFollowFollowApi
                            // toggles.
                            if (mGiftersModelApiResponse.body().success.data.get(0).topGifters.size() > 0) {
                                binding.relTop3.setVisibility(View.VISIBLE);
                                binding.laySec.setVisibility(View.VISIBLE);
                                topStreamers.addAll(mGiftersModelApiResponse.body().success.data.get(0).topGifters);
                                // Only sizes 1, 2 and 3 change the podium; each case shows that
                                // many slots, fills name, coin value and image, and sets the
                                // follow or unfollow button from isFollow.
                                switch (mGiftersModelApiResponse.body().success.data.get(0).topGifters.size()) {
                                    case 1:
                                        binding.relFirst.setVisibility(View.VISIBLE);
                                        binding.relSec.setVisibility(View.GONE);
                                        binding.relThird.setVisibility(View.GONE);
                                        topUserId1 = mGiftersModelApiResponse.body().success.data.get(0).topGifters.get(0).gifterId;
                                        binding.tvUsernameFirst.setText(mGiftersModelApiResponse.body().success.data.get(0).topGifters.get(0).gifterInfo.username);
                                        binding.tvCoinsFirst.setText(String.valueOf(mGiftersModelApiResponse.body().success.data.get(0).topGifters.get(0).giftsValue));
                                        ImageUtils.loadImageUrl(binding.imgFirst, mGiftersModelApiResponse.body().success.data.get(0).topGifters.get(0).gifterInfo.image);
                                        if (mGiftersModelApiResponse.body().success.data.get(0).topGifters.get(0).isFollow) {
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
                                        topUserId1 = mGiftersModelApiResponse.body().success.data.get(0).topGifters.get(0).gifterId;
                                        topUserId2 = mGiftersModelApiResponse.body().success.data.get(0).topGifters.get(1).gifterId;
                                        binding.tvUsernameFirst.setText(mGiftersModelApiResponse.body().success.data.get(0).topGifters.get(0).gifterInfo.username);
                                        binding.tvCoinsFirst.setText(String.valueOf(mGiftersModelApiResponse.body().success.data.get(0).topGifters.get(0).giftsValue));
                                        ImageUtils.loadImageUrl(binding.imgFirst, mGiftersModelApiResponse.body().success.data.get(0).topGifters.get(0).gifterInfo.image);
                                        binding.tvUsernameSec.setText(mGiftersModelApiResponse.body().success.data.get(0).topGifters.get(1).gifterInfo.username);
                                        binding.tvCoinsSec.setText(String.valueOf(mGiftersModelApiResponse.body().success.data.get(0).topGifters.get(1).giftsValue));
                                        ImageUtils.loadImageUrl(binding.imgSec, mGiftersModelApiResponse.body().success.data.get(0).topGifters.get(1).gifterInfo.image);
                                        if (mGiftersModelApiResponse.body().success.data.get(0).topGifters.get(0).isFollow) {
                                            binding.btnFollowFirst.setVisibility(View.GONE);
                                            binding.btnUnfollowFirst.setVisibility(View.VISIBLE);
                                        } else {
                                            binding.btnFollowFirst.setVisibility(View.VISIBLE);
                                            binding.btnUnfollowFirst.setVisibility(View.GONE);
                                        }
                                        if (mGiftersModelApiResponse.body().success.data.get(0).topGifters.get(1).isFollow) {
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
                                        topUserId1 = mGiftersModelApiResponse.body().success.data.get(0).topGifters.get(0).gifterId;
                                        topUserId2 = mGiftersModelApiResponse.body().success.data.get(0).topGifters.get(1).gifterId;
                                        topUserId3 = mGiftersModelApiResponse.body().success.data.get(0).topGifters.get(2).gifterId;
                                        binding.tvUsernameFirst.setText(mGiftersModelApiResponse.body().success.data.get(0).topGifters.get(0).gifterInfo.username);
                                        binding.tvCoinsFirst.setText(String.valueOf(mGiftersModelApiResponse.body().success.data.get(0).topGifters.get(0).giftsValue));
                                        ImageUtils.loadImageUrl(binding.imgFirst, mGiftersModelApiResponse.body().success.data.get(0).topGifters.get(0).gifterInfo.image);
                                        binding.tvUsernameSec.setText(mGiftersModelApiResponse.body().success.data.get(0).topGifters.get(1).gifterInfo.username);
                                        binding.tvCoinsSec.setText(String.valueOf(mGiftersModelApiResponse.body().success.data.get(0).topGifters.get(1).giftsValue));
                                        ImageUtils.loadImageUrl(binding.imgSec, mGiftersModelApiResponse.body().success.data.get(0).topGifters.get(1).gifterInfo.image);
                                        binding.tvUsernameThird.setText(mGiftersModelApiResponse.body().success.data.get(0).topGifters.get(2).gifterInfo.username);
                                        binding.tvCoinsThird.setText(String.valueOf(mGiftersModelApiResponse.body().success.data.get(0).topGifters.get(2).giftsValue));
                                        ImageUtils.loadImageUrl(binding.imgThird, mGiftersModelApiResponse.body().success.data.get(0).topGifters.get(2).gifterInfo.image);
                                        if (mGiftersModelApiResponse.body().success.data.get(0).topGifters.get(0).isFollow) {
                                            binding.btnFollowFirst.setVisibility(View.GONE);
                                            binding.btnUnfollowFirst.setVisibility(View.VISIBLE);
                                        } else {
                                            binding.btnFollowFirst.setVisibility(View.VISIBLE);
                                            binding.btnUnfollowFirst.setVisibility(View.GONE);
                                        }
                                        if (mGiftersModelApiResponse.body().success.data.get(0).topGifters.get(1).isFollow) {
                                            binding.btnFollowSec.setVisibility(View.GONE);
                                            binding.btnUnfollowSecond.setVisibility(View.VISIBLE);
                                        } else {
                                            binding.btnFollowSec.setVisibility(View.VISIBLE);
                                            binding.btnUnfollowSecond.setVisibility(View.GONE);
                                        }
                                        if (mGiftersModelApiResponse.body().success.data.get(0).topGifters.get(2).isFollow) {
                                            binding.btnFollowThird.setVisibility(View.GONE);
                                            binding.btnUnfollowThird.setVisibility(View.VISIBLE);
                                        } else {
                                            binding.btnFollowThird.setVisibility(View.VISIBLE);
                                            binding.btnUnfollowThird.setVisibility(View.GONE);
                                        }
                                        break;
                                }
                            } else {
                                binding.relTop3.setVisibility(View.GONE);
                            }
                        }
                        // Add the data
                        if (currentPg > 1) {
                            if (listData.size() > 0) {
                                listData.remove(listData.size() - 1); // Remove the loader
                            }
                            // After the removal, size equals the index the loader had, e.g. 21
                            // items with the loader at 20 become 20 items, so item 20 is reported
                            // removed.
                            leaderboardAdapter.notifyItemRemoved(listData.size());
                        }
                        // New rows are appended after the existing ones; duplicates from the
                        // server are not filtered.
                        listData.addAll(mGiftersModelApiResponse.body().success.data.get(0).gifters);
                        // Advanced only on a successful reply, so a failed request asks for the
                        // same page next time.
                        currentPg = currentPg + 1;
                        listData.add(null); // Add the loader
                        if (leaderboardAdapter != null) {
                            leaderboardAdapter.notifyDataSetChanged();
                        }
                        // The callback comes back only on this success path, so an error reply or
                        // a thrown exception leaves paging stopped until getLeaderboardApi is
                        // called again.
                        loadMoreListener();
                    } else if (!mGiftersModelApiResponse.body().status && mGiftersModelApiResponse.body().error != null) {
                        // error case
                        if (currentPg > 1) {
                            binding.laySec.setVisibility(View.VISIBLE);
                            // The loader added by the previous successful page is assumed to be
                            // the last item here.
                            listData.remove(listData.size() - 1); // Remove the loader
                            binding.layNoData.getRoot().setVisibility(View.GONE);
                            binding.rvList.setVisibility(View.VISIBLE);
                            leaderboardAdapter.notifyItemRemoved(listData.size());
                        } else {
                            // An error on page 1 hides the list and section and shows the
                            // empty-state layout with the gift icon and the no-gifters texts.
                            binding.laySec.setVisibility(View.GONE);
                            binding.rvList.setVisibility(View.GONE);
                            binding.layNoData.getRoot().setVisibility(View.VISIBLE);
                            binding.layNoData.img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_gift_black));
                            binding.layNoData.tvTitle.setText(context.getString(R.string.str_no_gifters));
                            binding.layNoData.tvSubTitle.setText(context.getString(R.string.str_go_live_rcv_gifts));
                        }
                    } else {
                        // Neither success nor error data: only the toast is shown, and the list
                        // and page number stay as they were.
                        binding.layNoData.getRoot().setVisibility(View.GONE);
                        // general error case
                        Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponseFailure(int statusCode, String message) {
                // On failure the progress bar is hidden and the listener set again; currentPg is
                // unchanged, so the same page can retry.
                customPBar.hideProgressBar();
                loadMoreListener();
            }
        });
    }

    /**
     * Attaches the callback the scroll listener fires; it always reuses selType, so every later
     * page asks for the same type as the first.
     */
    public void loadMoreListener() {
        leaderboardAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getLeaderboardApi(selType);
            }
        });
    }

    /**
     * Clearing the callback is what blocks overlapping page requests, since the scroll listener
     * checks it for null.
     */
    public void removeLoadMoreListener() {
        if (leaderboardAdapter != null) {
            leaderboardAdapter.setOnLoadMoreListener(null);
        }
    }

    /**
     * Callback type the adapter stores and the scroll listener invokes when the end of the list is
     * near.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * isFollow is the current state: true sends unfollow, false sends follow. fromTopUser picks
     * whether position indexes topStreamers (0 to 2, the podium) or listData. In the list case
     * position must be a real row, not the trailing null loader, since its gifterId is read before
     * the request.
     */
    public void unFollowFollowApi(final boolean isFollow, final boolean fromTopUser, final int position) {
        customPBar.showProgressBar();
        // Already following: send unfollow, otherwise follow
        String query = isFollow
                ? "mutation unfollow($data: followParams) {unfollow(data: $data) { status success { code message data { liveStreamId follower {username} followed{username} } } error { code message}}}"
                : "mutation follow($data: followParams) {follow(data: $data) { status success { code message data { liveStreamId follower {username} followed{username} } } error { code message } } }";
        JsonObject jsonData = new JsonObject();
        // The id is read now, before the request, so the target does not change if the list grows
        // while the call runs.
        if (fromTopUser) {
            jsonData.addProperty("followedId", topStreamers.get(position).gifterId);
        } else {
            jsonData.addProperty("followedId", listData.get(position).gifterId);
        }
        // The mutation is sent with an empty liveStreamId because the action is taken from this
        // list and not from inside a stream.
        jsonData.addProperty("liveStreamId", "");
        RequestHelper requestHelper = new RequestHelper(query, jsonData, context);
        MiscUtils.getWebService(context).followUnFollowApi(requestHelper.getApiRequestData()).enqueue(new RestCallBack<FollowUnFollowModel>(context) {
            @Override
            public void onResponseSuccess(Response<FollowUnFollowModel> response) {
                customPBar.hideProgressBar();
                try {
                    if (response.body().status && response.body().success != null) {
                        // Set on any successful follow or unfollow so that other code reading
                        // AppConstants.REFRESH_PROFILE can reload profile data.
                        AppConstants.REFRESH_PROFILE = true;
                        // Podium entries have no backing row state here, so the button pair for
                        // slot 0, 1 or 2 is swapped directly; any other position changes no views.
                        if (fromTopUser) {
                            if (isFollow) {
                                switch (position) {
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
                                    default:
                                        break;
                                }
                            } else {
                                switch (position) {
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
                                    default:
                                        break;
                                }
                            }
                        } else {
                            // For list rows the model flag is flipped and the row redrawn, e.g.
                            // isFollow true before the call becomes false after a successful
                            // unfollow.
                            if (isFollow) {
                                listData.get(position).isFollow = false;
                            } else {
                                listData.get(position).isFollow = true;
                            }
                            // Only this row is rebound; its position is assumed unchanged since
                            // the call was made.
                            leaderboardAdapter.notifyItemChanged(position);
                        }
                        Utils.showSimpleToast(context, response.body().success.message);
                    } else if (!response.body().status && response.body().error != null) {
                        Utils.showSimpleToast(context, response.body().error.message);
                    } else {
                        Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onResponseFailure(int statusCode, String message) {
                // Transport failures only hide the progress bar and show the message; button and
                // row states are left as they were.
                customPBar.hideProgressBar();
                Utils.showSimpleToast(context, message);
            }
        });
    }

}
