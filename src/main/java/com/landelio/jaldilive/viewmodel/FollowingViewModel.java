/*
 * Backs the following screen with two independent requests, each started by the caller.
 * `getBanners` fetches mobile banners of type "followed" into a pager inside a card.
 * `getFollowersList` fetches live streams of followed users, keeps only entries with stream info,
 * shows them in a two-column grid, and publishes the filtered response in
 * `AppConstants.DiscoverFeeData`. Both methods write their results straight into the views held by
 * `binding`.
 */
package com.landelio.jaldilive.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.databinding.FragmentFollowingBinding;
import com.landelio.jaldilive.model.BannerDataModel;
import com.landelio.jaldilive.model.DiscoverFeedModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.adapter.BannerPagerAdapter;
import com.landelio.jaldilive.view.adapter.FollowingListAdapter;

import java.util.ArrayList;

import retrofit2.Response;

public class FollowingViewModel extends ViewModel {
    public Context context;
    public FragmentFollowingBinding binding;
    /**
     * `getBanners` only appends to this list, so each successful call adds that response's banners
     * to those already held.
     */
    public ArrayList<BannerDataModel.SuccessBean.DataBean> list = new ArrayList<>();
    /**
     * Cleared and refilled on each successful `getFollowersList` response. The same list is given
     * to the grid adapter and placed in `DiscoverFeeData`.
     */
    public ArrayList<DiscoverFeedModel.SuccessBean.DataBean> followingList = new ArrayList<>();

    public FollowingViewModel(Context context, FragmentFollowingBinding binding) {
        this.context = context;
        this.binding = binding;
    }

    public void getBanners() {
        String query = "query getBanners($data: getBannerParams) { getBanners(data: $data) { status success { code message data { name mediaUrl redirect status type platform sequence startDate expiryDate }} error { code message } } }";
        JsonObject obj = new JsonObject();
        // These two values select which banners the server returns.
        obj.addProperty("platform", "mobile");
        obj.addProperty("type", "followed");
        RequestHelper requestHelper = new RequestHelper(query, obj, context);

        MiscUtils.getWebService(context).getBanners(requestHelper.getApiRequestData()).enqueue(new RestCallBack<BannerDataModel>(context) {
            @Override
            public void onResponseSuccess(Response<BannerDataModel> response) {
                try {
                    if (response.body().status && response.body().success != null) {
                        list.addAll(response.body().success.data);
                        // Setting the off-screen limit to the banner count keeps every page alive;
                        // with 3 banners the limit is 3. The pager adapter itself gets only this
                        // response's data.
                        binding.viewpager.setOffscreenPageLimit(list.size());
                        BannerPagerAdapter rigstPager = new BannerPagerAdapter(context, response.body().success.data, true, false);
                        binding.viewpager.setAdapter(rigstPager);
                        // The card is made visible only after an adapter is set.
                        binding.card.setVisibility(View.VISIBLE);
                    } else if (response.body().status || response.body().error == null) {
                        // server-reported errors are ignored here
                        Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // A transport failure leaves the card in whatever state the layout gave it.
            @Override
            public void onResponseFailure(int code, String message) {
            }

        });
    }

    public void getFollowersList() {
        String query = "query getFollowingsLiveStreams($data: getLiveStreamParams) {getFollowingsLiveStreams(data: $data) {status success {data {liveStreamInfo {_id active streamType coinsEarned token premiumCoins description isPremium userInfo {id username coins diamonds cash image isMembersVip isMemberGold followers followed age email gender birthday city state country countryCode aboutMe views streams } adapter agoraAppId ablyKey coverImage isFollow counts {gifts comments gifters}}} code message } error {code message} }}";

        // This form of `RequestHelper` takes no variables, and the request is built with
        // `getApiRequestWithQuery`.
        RequestHelper requestHelper = new RequestHelper(query, context);

        MiscUtils.getWebService(context).getFollowings(requestHelper.getApiRequestWithQuery()).enqueue(new RestCallBack<DiscoverFeedModel>(context) {
            @Override
            public void onResponseSuccess(Response<DiscoverFeedModel> response) {
                try {
                    // The spinner and refresh state are reset before the body is read, so they
                    // stop even if reading the body throws.
                    binding.progress.setVisibility(View.GONE);
                    binding.swipeRefresh.setRefreshing(false);
                    binding.swipeRefresh.setEnabled(true);
                    if (response.body().status && response.body().success != null) {
                        binding.rvList.setVisibility(View.VISIBLE);
                        binding.tvNostreamer.setVisibility(View.GONE);
                        followingList.clear();
                        // Entries without `liveStreamInfo` are skipped. For example, 5 entries
                        // with 2 missing it give 3 grid tiles.
                        for (int i = 0; i < response.body().success.data.size(); i++) {
                            if (response.body().success.data.get(i).liveStreamInfo != null) {
                                followingList.add(response.body().success.data.get(i));
                            }
                        }
                        // If nothing is left after filtering, the same empty-state message shows
                        // as for an error response.
                        if (followingList.size() <= 0) {
                            binding.rvList.setVisibility(View.GONE);
                            binding.tvNostreamer.setText("Not Data Found!");
                            binding.tvNostreamer.setVisibility(View.VISIBLE);
                        } else {
                            // The stored response has its data swapped for the filtered list, so
                            // `DiscoverFeeData` holds exactly the entries in the grid, in the same
                            // order.
                            AppConstants.DiscoverFeeData = response.body();
                            AppConstants.DiscoverFeeData.success.data = followingList;
                            // The adapter receives this ViewModel along with the filtered list.
                            FollowingListAdapter rigstPager = new FollowingListAdapter(context, FollowingViewModel.this, followingList);
                            // A vertical grid with two columns.
                            binding.rvList.setLayoutManager(new GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false));
                            binding.rvList.setAdapter(rigstPager);
                        }
                    } else if (!response.body().status && response.body().error != null) {
                        binding.rvList.setVisibility(View.GONE);
                        binding.tvNostreamer.setText("Not Data Found!");
                        binding.tvNostreamer.setVisibility(View.VISIBLE);
                    } else {
                        binding.rvList.setVisibility(View.GONE);
                        binding.tvNostreamer.setText("Not Data Found!");
                        binding.tvNostreamer.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponseFailure(int code, String message) {
                // On a transport failure, only the loading indicators are reset; the grid and
                // message keep their previous state.
                binding.progress.setVisibility(View.GONE);
                binding.swipeRefresh.setRefreshing(false);
                binding.swipeRefresh.setEnabled(true);
            }

        });
    }
}
