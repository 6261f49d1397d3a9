/*
 * Fills the fan-feed fragment with a two-column grid of VIP users and a banner pager.
 * fanFeedViewModel must run before init, because init reads the stored context and binding. init
 * creates the lists and adapter and fires both requests. Tapping a user opens ProfileActivity with
 * that user's userId and isFromKissVideo set to true. getVipUsers pages ten users at a time and
 * switches the refresh layout's load-more on or off. getBanners shows the banner card only when
 * banners arrive.
 */
package com.landelio.jaldilive.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.databinding.FragmentFanFeedBinding;
import com.landelio.jaldilive.interfaces.ItemSelectionListener;
import com.landelio.jaldilive.model.BannerDataModel;
import com.landelio.jaldilive.model.VipFanFeedModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.CustomPBar;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.activity.ProfileActivity;
import com.landelio.jaldilive.view.adapter.BannerPagerAdapter;
import com.landelio.jaldilive.view.adapter.FanFeedAdapter;

import java.util.ArrayList;

import retrofit2.Response;

public class FanFeedViewModel extends ViewModel {
    public FragmentFanFeedBinding binding = null;
    private Context mContext = null;
    public CustomPBar customPBar = null;
    /**
     * Paging starts at 0, so the first request asks for page 0. The value advances once per
     * successful page.
     */
    public int currentPg = 0;
    public ArrayList<VipFanFeedModel.SuccessBean.DataBean> fanFeed;
    private FanFeedAdapter fanFeedAdapter;
    private ArrayList<BannerDataModel.SuccessBean.DataBean> list;

    /**
     * This is a plain method, not a constructor. It only stores the context and binding.
     */
    public void fanFeedViewModel(Context mContext, FragmentFanFeedBinding binding) {
        this.mContext = mContext;
        this.binding = binding;
    }

    public void init() {
        fanFeed = new ArrayList<>();
        list = new ArrayList<>();
        customPBar = new CustomPBar(mContext, mContext.getString(R.string.str_loading));
        binding.rvFanFeed.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
        binding.rvFanFeed.setLayoutManager(gridLayoutManager);
        fanFeedAdapter = new FanFeedAdapter(mContext, fanFeed, new ItemSelectionListener() {
            @Override
            public void onItemClicked(View view, int position) {
                // The position indexes fanFeed, the same list the adapter was given.
                mContext.startActivity(new Intent(mContext, ProfileActivity.class).putExtra("userId",fanFeed.get(position).userId).putExtra("isFromKissVideo",true));
            }
        });
        binding.rvFanFeed.setAdapter(fanFeedAdapter);
        getVipUsers();
        getBanners();
    }

    /**
     * Requests mobile banners of type vipFeed.
     */
    public void getBanners() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("platform", "mobile");
        jsonObject.addProperty("type", "vipFeed");
        String query = "query getBanners($data: getBannerParams) { " +
                "getBanners(data: $data) { " +
                "status success { " +
                "code message data { " +
                "name " +
                "mediaUrl " +
                "redirect " +
                "status " +
                "type " +
                "platform " +
                "sequence " +
                "startDate " +
                "expiryDate " +
                "}" +
                "} error { code message } " +
                "} " +
                "}";
        RequestHelper requestHelper = new RequestHelper(query, jsonObject, mContext);
        MiscUtils.getWebService(mContext).getBanners(requestHelper.getApiRequestData()).enqueue(new RestCallBack<BannerDataModel>(mContext) {
            @Override
            public void onResponseSuccess(Response<BannerDataModel> response) {
                try {
                    if (response.body().status && response.body().success != null) {
                        binding.card.setVisibility(View.VISIBLE);
                        list.addAll(response.body().success.data);
                        // The offscreen page limit is set to the size of list, which grows with
                        // every successful call. The adapter gets only this response's banners.
                        binding.viewpager.setOffscreenPageLimit(list.size());
                        BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(mContext, response.body().success.data,true,true);
                        binding.viewpager.setAdapter(bannerPagerAdapter);
                    } else if (!response.body().status && response.body().error != null) {
                        binding.card.setVisibility(View.GONE);
                    } else {
                        binding.card.setVisibility(View.GONE);
                        Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // If parsing or binding throws, the card is hidden as well.
                    binding.card.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponseFailure(int statusCode, String errorMessage) {
                // A network failure also hides the card.
                binding.card.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Requests one page of ten VIP users, using currentPg as the page number.
     */
    public void getVipUsers() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("limit", 10);
        jsonObject.addProperty("page", currentPg);
        String query = "query getVIPUsers($data: getUserParams){ " +
                "getVIPUsers(data: $data) { " +
                "status " +
                "success{ " +
                "code " +
                "message " +
                "data{ " +
                "id " +
                "username " +
                "coins " +
                "diamonds " +
                "cash " +
                "goldMemberTill " +
                "isFollow " +
                "cashoutAllowed " +
                "coinsEarned " +
                "coinsSpent " +
                "isProfileComplete " +
                "isMembersVip " +
                "liveStreamId " +
                "followers " +
                "followed " +
                "userLevel{level backColor textColor} " +
                "image " +
                "isFeatured " +
                "videosCount " +
                "imagesCount" +
                "} " +
                "} " +
                "error{code message} " +
                "}" +
                "}";

        RequestHelper requestHelper = new RequestHelper(query, jsonObject, mContext);
        MiscUtils.getWebService(mContext).getVipUsers(requestHelper.getApiRequestData()).enqueue(new RestCallBack<VipFanFeedModel>(mContext, true) {
            @Override
            public void onResponseSuccess(Response<VipFanFeedModel> response) {
                // The progress view is hidden on every response path.
                binding.progress.setVisibility(View.GONE);
                if (response.body().status && response.body().success != null) {
                    // Example: the first success adds 10 users and moves currentPg from 0 to 1,
                    // and the adapter then gets the whole accumulated list.
                    fanFeed.addAll(response.body().success.data);
                    currentPg++;
                    fanFeedAdapter.updateList(fanFeed);
                    // After each page, loading is enabled again and stopLoadMore(true) is called.
                    binding.refreshLayout.setLoadEnable(true);
                    binding.refreshLayout.stopLoadMore(true);
                } else if (!response.body().status && response.body().error != null) {
                    // A server error disables further loading. Any other body only shows a toast.
                    binding.refreshLayout.setLoadEnable(false);
                }else {
                        Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
                    }
            }

            @Override
            public void onResponseFailure(int statusCode, String errorMessage) {
                // A network failure leaves currentPg unchanged, so a retry asks for the same page.
                binding.progress.setVisibility(View.GONE);
                Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
            }
        });
    }
}
