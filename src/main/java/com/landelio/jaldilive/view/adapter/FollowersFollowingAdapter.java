/*
 * Shows either a following list or a followers list, chosen once through isFollowingList. Each
 * entry holds both a followed user and a follower user, and the flag decides which of the two a
 * row displays. Null entries in userList become loading rows with a progress layout. A row numbers
 * itself by its position, shows a gold or VIP badge, and passes profile, follow and unfollow taps
 * to listener classes together with the holder, item and position. followUnFollowApiIcon sends the
 * follow or unfollow request; on success it flips the item's isFollowing and redraws just that
 * row.
 */
package com.landelio.jaldilive.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.model.FollowUnFollowModel;
import com.landelio.jaldilive.model.FollowersFollowingModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.ImageUtils;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.viewmodel.FollowersFollowingViewModel;

import app.ui.click.FollowerListProfileClickListener;
import app.ui.click.FollowingToggleClickListener;
import app.ui.click.FollowingToggleIconClickListener;

import java.util.ArrayList;

import retrofit2.Response;

public class FollowersFollowingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of a user row; getItemViewType returns it for every non-null entry.
     */
    public final int TYPE_DATA = 0;
    /**
     * View type of the loading row that a null entry produces.
     */
    public final int TYPE_LOAD = 1;

    public Context context;
    public ArrayList<FollowersFollowingModel.SuccessBean.DataBean> userList;
    public FollowersFollowingViewModel.OnLoadMoreListener onLoadMoreListener;
    /**
     * Set in the constructor. true shows each entry's followed user; false shows its follower
     * user.
     */
    public boolean isFollowingList;

    public FollowersFollowingAdapter(Context mContext, ArrayList<FollowersFollowingModel.SuccessBean.DataBean> dataModelArrayList, boolean isFollowingList) {
        this.context = mContext;
        this.userList = dataModelArrayList;
        this.isFollowingList = isFollowingList;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return userList == null ? 0 : userList.size();
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // This must agree with onCreateViewHolder, because onBindViewHolder casts to
        // FollowerViewHolder only for TYPE_DATA.
        return userList.get(position) != null ? TYPE_DATA : TYPE_LOAD;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // Loading rows have nothing to fill, so they are skipped.
        if (getItemViewType(i) == TYPE_DATA) {
            FollowerViewHolder itemholder = (FollowerViewHolder) holder;
            itemholder.updateUI(userList.get(i), context, i);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        @LayoutRes final int layout;
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(context);

        // Any type other than TYPE_DATA gets the progress layout.
        if (viewType == TYPE_DATA) {
            layout = R.layout.item_followers_list;
            holder = new FollowerViewHolder(inflater.inflate(layout, parent, false));
        } else {
            layout = R.layout.item_progress;
            holder = new LoadingViewHolder(inflater.inflate(layout, parent, false));
        }

        return holder;
    }

    public class FollowerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Lets code that holds only the holder, such as the listeners built in updateUI, reach the
         * enclosing adapter.
         */
        public final FollowersFollowingAdapter adapter = FollowersFollowingAdapter.this;

        public ImageView profileImage;
        public TextView username;
        public TextView followButton;
        public TextView unfollowButton;
        public TextView rank;
        public LinearLayout container;
        public ImageView badge;

        public FollowerViewHolder(View itemView) {
            super(itemView);
            profileImage = (ImageView) itemView.findViewById(R.id.iv_live_user_profile_pic);
            username = (TextView) itemView.findViewById(R.id.tv_username);
            TextView coins = (TextView) itemView.findViewById(R.id.tv_coins);
            followButton = (TextView) itemView.findViewById(R.id.tv_follow);
            unfollowButton = (TextView) itemView.findViewById(R.id.tv_unfollow);
            rank = (TextView) itemView.findViewById(R.id.tv_rank);
            container = (LinearLayout) itemView.findViewById(R.id.rel_main);
            badge = (ImageView) itemView.findViewById(R.id.badge);
        }

        /**
         * Fills one row. isFollowing decides which one of follow and unfollow is visible. Any
         * exception, for example from a null followed or follower object, is swallowed; name,
         * image, badge and listeners are cleared first, so the row shows no other user's data.
         */
        public void updateUI(final FollowersFollowingModel.SuccessBean.DataBean item, final Context mContext, final int position) {
            try {
                if (item != null) {
                    // The rank comes from the row's position, not from server data: position 0
                    // shows "1" and position 9 shows "10". The number changes only when the row is
                    // rebound at a new position.
                    rank.setText((position + 1) + "");
                    username.setText("");
                    profileImage.setImageResource(R.drawable.deafult_profilepic);
                    badge.setVisibility(View.GONE);
                    container.setOnClickListener(null);
                    followButton.setOnClickListener(null);
                    unfollowButton.setOnClickListener(null);
                    // When isFollowing is true, follow is hidden and unfollow is shown; when it is
                    // false, the reverse.
                    if (item.isFollowing) {
                        followButton.setVisibility(View.GONE);
                        unfollowButton.setVisibility(View.VISIBLE);
                    } else {
                        followButton.setVisibility(View.VISIBLE);
                        unfollowButton.setVisibility(View.GONE);
                    }

                    if (isFollowingList) { // For following list display followed data

                        username.setText(item.followed.username);
                        ImageUtils.loadProfileImage(profileImage, item.followed.image);

                        // Gold is checked first, so a user flagged as both gold and VIP shows only
                        // the gold badge.
                        if (item.followed.isMemberGold) { // show gold badge
                            badge.setVisibility(View.VISIBLE);
                            badge.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_gold_badge));
                        } else if (item.followed.isMembersVip) { // show vip badge
                            badge.setVisibility(View.VISIBLE);
                            badge.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_vip_badge));
                        } else {
                            badge.setVisibility(View.GONE);
                        }

                    } else { // For followers list display follower data

                        username.setText(item.follower.username);
                        ImageUtils.loadProfileImage(profileImage, item.follower.image);

                        // The same order applies here: gold wins over VIP for the follower user.
                        if (item.follower.isMemberGold) { // show gold badge
                            badge.setVisibility(View.VISIBLE);
                            badge.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_gold_badge));
                        } else if (item.follower.isMembersVip) { // show vip badge
                            badge.setVisibility(View.VISIBLE);
                            badge.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_vip_badge));
                        } else {
                            badge.setVisibility(View.GONE);
                        }
                    }

                    // Listeners are attached only after the name, image and badge are filled. If
                    // an exception occurs earlier, the row keeps the null listeners set above.
                    container.setOnClickListener(new FollowerListProfileClickListener(FollowerViewHolder.this, mContext, item));
                    followButton.setOnClickListener(new FollowingToggleClickListener(FollowerViewHolder.this, item, mContext, position));
                    unfollowButton.setOnClickListener(new FollowingToggleIconClickListener(FollowerViewHolder.this, item, mContext, position));
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Uses the follow mutation when isUnFollow is false and the unfollow mutation otherwise, with
     * userId sent as followedId. position must be the row that holds user, because only that row
     * is redrawn.
     */
    public void followUnFollowApiIcon(final FollowersFollowingModel.SuccessBean.DataBean user,
                                      final Context context, final boolean isUnFollow,
                                      int userId, String liveStreamId, final int position) {

        String QUERY_STRING = "";
        if (!isUnFollow) {
            QUERY_STRING = "mutation follow($data: followParams) {follow(data: $data) { status success { code message data { liveStreamId follower {username} followed{username} } } error { code message } } }";
        } else {
            QUERY_STRING = "mutation unfollow($data: followParams) {unfollow(data: $data) { status success { code message data { liveStreamId follower {username} followed{username} } } error { code message}}}";
        }
        JsonObject variables = new JsonObject();
        variables.addProperty("followedId", userId);
        // liveStreamId is added as given; Gson's addProperty stores a null string as a JSON null.
        variables.addProperty("liveStreamId", liveStreamId);

        MiscUtils.getWebService(context).followUnFollowApi((new RequestHelper(QUERY_STRING, variables, context)).getApiRequestData())
                .enqueue(new RestCallBack<FollowUnFollowModel>(context) {
            @Override
            public void onResponseSuccess(Response<FollowUnFollowModel> response) {
                // A success needs both status true and a success block. A false status with an
                // error block shows the server's message; any other combination falls back to the
                // generic error string.
                if (response.body().status && response.body().success != null) {

                    // Shared static flag, set to true after every successful follow change.
                    AppConstants.REFRESH_PROFILE = true;
                    if (!isUnFollow) {
                        // Example: a follow sets isFollowing to true, so the rebind in updateUI
                        // shows the unfollow button.
                        user.isFollowing = true;
                    } else {
                        user.isFollowing = false;
                    }

                    // Only this row is rebound, at the position given when the call was made.
                    notifyItemChanged(position);
                    Utils.showSimpleToast(context, response.body().success.message);

                } else if (!response.body().status && response.body().error != null) {
                    Utils.showSimpleToast(context, response.body().error.message);
                } else {
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }

            @Override
            public void onResponseFailure(int code, String message) {
                // On a transport or HTTP failure, the message is shown and isFollowing is left
                // unchanged.
                Utils.showSimpleToast(context, message);
            }
        });
    }

    public void setOnLoadMoreListener(FollowersFollowingViewModel.OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }
}
