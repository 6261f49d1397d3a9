/*
 * Shows a streamer's profile from a discover-feed item and follows or unfollows that streamer
 * through GraphQL mutations. The setup method ProfileViewModel(...) stores the context, binding
 * and item, then fills the views. unFollowFollowApi reads those fields, so setup must run before
 * it. The follow state is kept in two places, userDetails.liveStreamInfo.isFollow and the
 * visibility of btnFollow and btnFollowing, and a successful call updates both together.
 */
package com.landelio.jaldilive.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.databinding.ActivityProfileBinding;
import com.landelio.jaldilive.model.DiscoverFeedModel;
import com.landelio.jaldilive.model.FollowUnFollowModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.ImageUtils;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;

import retrofit2.Response;

public class ProfileViewModel extends ViewModel {
    public Context context;
    public ActivityProfileBinding binding;
    public PopupMenu popup;
    public DiscoverFeedModel.SuccessBean.DataBean userDetails;

    /**
     * Coins spent and earned are always shown as 0 and the description as empty, whatever the item
     * holds.
     */
    private void loadData(DiscoverFeedModel.SuccessBean.DataBean data) {
        ImageUtils.loadProfileImage(this.binding.imgUserProfilepic, data.liveStreamInfo.userInfo.image);
        this.binding.tvCoinsSpent.setText(Utils.numberwithSuffix(0));
        this.binding.tvCoinsEarned.setText(Utils.numberwithSuffix(0));
        this.binding.tvUsername.setText(data.liveStreamInfo.userInfo.username);
        this.binding.tvDesc.setText("");
        this.binding.tvFollowers.setText(Utils.numberwithSuffix(data.liveStreamInfo.userInfo.followers));
        this.binding.tvFollowing.setText(Utils.numberwithSuffix(data.liveStreamInfo.userInfo.followed));
        this.binding.tvGender.setText(data.liveStreamInfo.userInfo.gender);
        // City and country are joined with a comma and no space, for example "Paris,France".
        this.binding.tvLocation.setText(data.liveStreamInfo.userInfo.city + "," + data.liveStreamInfo.userInfo.country);

        // Gold takes precedence when both flags are set. When neither flag is set, the badge keeps
        // its layout visibility.
        if (data.liveStreamInfo.userInfo.isMemberGold) {
            this.binding.imgBadge.setVisibility(View.VISIBLE);
            this.binding.imgBadge.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_gold_badge));
        }
        else if (data.liveStreamInfo.userInfo.isMembersVip) {
            this.binding.imgBadge.setVisibility(View.VISIBLE);
            this.binding.imgBadge.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_vip_badge));
        }

        // Only the followed case switches the buttons; otherwise they keep their layout
        // visibility.
        if (data.liveStreamInfo.isFollow) {
            this.binding.btnFollow.setVisibility(View.GONE);
            this.binding.btnFollowing.setVisibility(View.VISIBLE);
        }

    }

    /**
     * A plain void method: it stores the fields and then calls loadData, which dereferences
     * dataBean's nested stream and user info.
     */
    public void ProfileViewModel(Context context, ActivityProfileBinding binding, DiscoverFeedModel.SuccessBean.DataBean dataBean) {
        this.context = context;
        this.binding = binding;
        userDetails = dataBean;
        loadData(dataBean);
    }
    /**
     * calltype tells whether the user already follows: false sends the follow mutation and true
     * sends unfollow. Both mutations use the same variables.
     */
    public void unFollowFollowApi(boolean calltype){
        String query ;
        if(!calltype){

            query = "mutation follow($data: followParams) {follow(data: $data) { status success { code message data { liveStreamId follower {username} followed{username} } } error { code message } } }";

        }else{
            query = "mutation unfollow($data: followParams) {unfollow(data: $data) { status success { code message data { liveStreamId follower {username} followed{username} } } error { code message}}}";
        }

        JsonObject params = new JsonObject();
        // Both ids come from the item stored by the setup method.
        params.addProperty("followedId", userDetails.liveStreamInfo.userInfo.id);
        params.addProperty("liveStreamId", userDetails.liveStreamInfo.id);

        RequestHelper requestHelper = new RequestHelper(query, params, context);
        MiscUtils.getWebService(context).followUnFollowApi(requestHelper.getApiRequestData()).enqueue(new RestCallBack<FollowUnFollowModel>(context) {
            @Override
            public void onResponseFailure(int status, String message) {
                Utils.showSimpleToast(context, message);

            }

            @Override
            public void onResponseSuccess(Response<FollowUnFollowModel> response) {

                if (response.body().status && response.body().success != null) {
                    Utils.showSimpleToast(context, response.body().success.message);
                    // Raises the shared REFRESH_PROFILE flag after any successful follow or
                    // unfollow.
                    AppConstants.REFRESH_PROFILE=true;

                    if (!calltype) {
                        userDetails.liveStreamInfo.isFollow = true;
                        binding.btnFollow.setVisibility(View.GONE);
                        binding.btnFollowing.setVisibility(View.VISIBLE);
                    } else {
                        userDetails.liveStreamInfo.isFollow = false;
                        binding.btnFollow.setVisibility(View.VISIBLE);
                        binding.btnFollowing.setVisibility(View.GONE);
                    }
                } else if (!response.body().status && response.body().error != null) {

                    Utils.showSimpleToast(context, response.body().error.message);

                } else {
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }
}
