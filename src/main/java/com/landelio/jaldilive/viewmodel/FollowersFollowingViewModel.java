/*
 * Loads one user's followers or followed accounts page by page through a GraphQL mutation sent
 * over Retrofit, and shows them in a RecyclerView. The intent extras pick which list to load and
 * for which user id. Paging is a loop. A scroll listener near the end of the list calls the
 * adapter's load-more listener, `loadMoreListener` points that listener at `getDataApi`, and
 * `getDataApi` clears it while a request is in flight and re-arms it when the response arrives.
 * `listData` is shared with the adapter and ends with a null entry after each successful page.
 */
package com.landelio.jaldilive.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.databinding.ActivityFollowersFollowingBinding;
import com.landelio.jaldilive.model.FollowersFollowingModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.CustomPBar;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.adapter.FollowersFollowingAdapter;

import java.util.ArrayList;

import retrofit2.Response;

public class FollowersFollowingViewModel extends ViewModel {
    public Context context;
    public ActivityFollowersFollowingBinding binding;
    /**
     * Page number sent with the next request. It starts at 1 and rises only after a successful
     * page, and the value 1 also decides whether the progress dialog shows and whether the adapter
     * is rebuilt.
     */
    public int currentPg = 1;
    private int totalItemCount;
    private int lastVisibleItem;
    /**
     * With a threshold of 1, load-more fires once the last row is visible. For example, with 11
     * items (10 users plus the null entry) and last visible position 10, 11 <= 10 + 1 holds.
     */
    private int visibleThreshold = 1;
    public CustomPBar customPBar;
    public FollowersFollowingAdapter followersFollowingAdapter;
    public boolean isFollowingList = false;
    public int id = 0;
    public ArrayList<FollowersFollowingModel.SuccessBean.DataBean> listData = new ArrayList<>();

    public FollowersFollowingViewModel(Context context, ActivityFollowersFollowingBinding binding, Intent intent) {
        this.context = context;
        this.binding = binding;
        customPBar = new CustomPBar(context, "Please wait...");
        // A missing extra defaults to false, which loads the followers list, and the id defaults
        // to 0.
        isFollowingList = intent.getBooleanExtra("isFollowingList", false);
        id = intent.getIntExtra("id", 0);

        binding.rvList.setLayoutManager(new LinearLayoutManager(context));
        // This first adapter is always built with true and shows the empty list. The first
        // successful page replaces it with one built from `isFollowingList`.
        followersFollowingAdapter = new FollowersFollowingAdapter(context, listData, true);
        binding.rvList.setAdapter(followersFollowingAdapter);
        getDataApi();
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.rvList.getLayoutManager();

        // Runs on every scroll, but it acts only while the adapter holds a listener. That listener
        // is null from the start of each request until its response is handled.
        binding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager currentLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                totalItemCount = currentLayoutManager.getItemCount();
                lastVisibleItem = currentLayoutManager
                        .findLastVisibleItemPosition();
                if (totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    OnLoadMoreListener onLoadMoreListener = followersFollowingAdapter.onLoadMoreListener;
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                }
            }
        });
    }

    public void getDataApi() {
        // Clearing the listener first stops further scroll events from requesting the same page
        // again while this call is pending.
        removeLoadMoreListener();
        // Only the first page uses the blocking progress dialog; later pages show none.
        if (currentPg == 1)
            customPBar.showProgressBar();
        JsonObject obj = new JsonObject();
        String query;
        // Both operations ask for the same fields and differ only in operation name and parameter
        // type.
        if (isFollowingList)
            query = "mutation getFollowingList($data: followingParams) {getFollowingList(data: $data) { status success { code message data { follower {username image id isMemberGold isMembersVip} followed{username image id isMemberGold isMembersVip} isFollowing } } error { code message } } }";
        else
            query = "mutation getFollowerList($data: followerParams) {getFollowerList(data: $data) { status success { code message data { follower {username image id isMemberGold isMembersVip} followed{username image id isMemberGold isMembersVip} isFollowing } } error { code message } } }";
        // The following list is filtered by `followerId` and the followers list by `followedId`,
        // both set to the same user id.
        if (isFollowingList) {
            obj.addProperty("followerId", id);
        } else {
            obj.addProperty("followedId", id);
        }
        obj.addProperty("page", currentPg);
        obj.addProperty("limit", 10);

        RequestHelper requestHelper = new RequestHelper(query, obj, context);
        MiscUtils.getWebService(context).getUserFollows(requestHelper.getApiRequestData()).enqueue(new RestCallBack<FollowersFollowingModel>(context) {
            @Override
            public void onResponseSuccess(Response<FollowersFollowingModel> response) {
                customPBar.hideProgressBar();
                try {
                    // A page counts as success only when `status` is true and `success` is
                    // present. A missing body throws and is caught below.
                    if (response.body().status && response.body().success != null) {
                        binding.pbGiftersList.setVisibility(View.GONE);
                        binding.tvNoGifter.setVisibility(View.GONE);
                        binding.rvList.setVisibility(View.VISIBLE);
                        // On the first page, the layout manager and adapter are replaced and a
                        // second scroll listener is added. That listener reads this new layout
                        // manager directly.
                        if (currentPg == 1) {
                            if (binding != null) {
                                binding.rvList.setLayoutManager(new LinearLayoutManager(context));
                                followersFollowingAdapter = new FollowersFollowingAdapter(context, listData, isFollowingList);
                                binding.rvList.setAdapter(followersFollowingAdapter);
                            }
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.rvList.getLayoutManager();
                            binding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                @Override
                                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                    super.onScrolled(recyclerView, dx, dy);

                                    totalItemCount = linearLayoutManager.getItemCount();
                                    lastVisibleItem = linearLayoutManager
                                            .findLastVisibleItemPosition();
                                    if (totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                                        OnLoadMoreListener onLoadMoreListener = followersFollowingAdapter.onLoadMoreListener;
                                        if (onLoadMoreListener != null) {
                                            onLoadMoreListener.onLoadMore();
                                        }
                                    }
                                }
                            });
                        }
                        // For later pages, the trailing null entry is dropped before new rows are
                        // appended. For example, 11 entries become 10, and position 10 is reported
                        // as removed.
                        if (currentPg > 1) {
                            if (listData.size() > 0) {
                                listData.remove(listData.size() - 1);
                            }
                            followersFollowingAdapter.notifyItemRemoved(listData.size());
                        }
                        // New rows are appended, the page advances and a null entry is added
                        // again. After a first page of 10, the list holds 11 entries and
                        // `currentPg` is 2.
                        listData.addAll(response.body().success.data);
                        currentPg++;
                        listData.add(null);
                        if (followersFollowingAdapter != null)
                            followersFollowingAdapter.notifyDataSetChanged();
                        // Re-arming here lets the next scroll to the end fetch the updated
                        // `currentPg`.
                        loadMoreListener();

                    } else if (!response.body().status && response.body().error != null) {
                        // On an error for a later page, the footer entry is removed and the rows
                        // already loaded stay shown. Load-more is not re-armed here, so no further
                        // pages are requested.
                        binding.pbGiftersList.setVisibility(View.GONE);
                        if (currentPg > 1) {
                            binding.tvNoGifter.setVisibility(View.GONE);
                            binding.rvList.setVisibility(View.VISIBLE);
                            listData.remove(listData.size() - 1);
                            followersFollowingAdapter.notifyItemRemoved(listData.size());
                        } else {
                            binding.rvList.setVisibility(View.GONE);
                            // For the first page, that specific error code puts the server message
                            // in the inline empty-state text; any other code shows it as a toast.
                            if (response.body().error.code.equals("UA-016")) {
                                binding.tvNoGifter.setVisibility(View.VISIBLE);
                                binding.tvNoGifter.setText(response.body().error.message);
                            } else {
                                Utils.showSimpleToast(context, response.body().error.message);
                            }
                        }
                    } else {
                        Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                    }
                } catch (Exception ex) {
                    // Any exception, such as a null body, is printed and swallowed. If it happens
                    // before `loadMoreListener()`, the listener stays cleared.
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponseFailure(int code, String message) {
                // The listener is set again here, so scrolling retries the same page.
                customPBar.hideProgressBar();
                loadMoreListener();
            }

        });
    }

    /**
     * Installs a listener that calls `getDataApi`, which always requests the current `currentPg`.
     * The adapter must already exist.
     */
    public void loadMoreListener() {
        followersFollowingAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getDataApi();
            }
        });
    }

    /**
     * The null check matters because `getDataApi` runs once in the constructor, just after the
     * adapter is created.
     */
    public void removeLoadMoreListener() {
        if (followersFollowingAdapter != null) {
            followersFollowingAdapter.setOnLoadMoreListener(null);
        }
    }

    /**
     * Implemented inline by `loadMoreListener`; the adapter keeps the instance in its
     * `onLoadMoreListener` field.
     */
    public interface OnLoadMoreListener {
        // Notify if there is more data to load
        void onLoadMore();
    }
}
