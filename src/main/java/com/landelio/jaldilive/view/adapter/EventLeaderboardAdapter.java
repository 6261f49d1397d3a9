/*
 * Shows an event leaderboard in a RecyclerView. A null entry in userList stands for a loading row
 * with a progress layout; every other entry is a ranked player row. A player row shows rank,
 * score, name and picture, and passes profile, follow and unfollow taps to listener classes
 * together with the holder, item, context and position. followUnFollowApiIcon sends a follow or
 * unfollow request. On a successful reply it flips the item's isFollow and redraws that one row,
 * so the visible button swaps. The list is kept by reference, so changes made to it show up after
 * a notify call.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.model.EventInfoModel;
import com.landelio.jaldilive.model.FollowUnFollowModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.ImageUtils;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.viewmodel.EventsLeaderboardViewModel;

import app.ui.click.EventFollowIconClickListener;
import app.ui.click.EventFollowToggleClickListener;
import app.ui.click.FollowerProfileClickListener;

import java.util.ArrayList;

import retrofit2.Response;

public class EventLeaderboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of a player row; getItemViewType returns it for every non-null entry.
     */
    public final int TYPE_DATA = 0;
    /**
     * View type of the loading row that a null entry produces.
     */
    public final int TYPE_LOAD = 1;

    public Context context;
    public ArrayList<EventInfoModel.SuccessBean.DataBean> userList;
    public EventsLeaderboardViewModel.OnLoadMoreListener onLoadMoreListener;

    public EventLeaderboardAdapter(Context mContext, ArrayList<EventInfoModel.SuccessBean.DataBean> dataModelArrayList) {
        this.context = mContext;
        this.userList = dataModelArrayList;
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
        // getItemViewType must agree with the branch in onCreateViewHolder, because
        // onBindViewHolder casts to TopGifterViewHolder only for TYPE_DATA.
        return userList.get(position) != null ? TYPE_DATA : TYPE_LOAD;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // Loading rows have nothing to fill, so only player rows are bound.
        if (getItemViewType(i) == TYPE_DATA) {
            TopGifterViewHolder itemholder = (TopGifterViewHolder) holder;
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
            layout = R.layout.item_golive_topgifters;
            holder = new TopGifterViewHolder(inflater.inflate(layout, parent, false));
        } else {
            layout = R.layout.item_progress;
            holder = new LoadingViewHolder(inflater.inflate(layout, parent, false));
        }

        return holder;
    }

    public class TopGifterViewHolder extends RecyclerView.ViewHolder {
        /**
         * Lets code that holds only the holder reach the enclosing adapter. The click listeners
         * built in updateUI receive this holder.
         */
        public final EventLeaderboardAdapter adapter = EventLeaderboardAdapter.this;

        public ImageView profileImage;
        public TextView username;
        public TextView coins;
        public TextView followButton;
        public TextView unfollowButton;
        public TextView rank;
        public LinearLayout container;

        public TopGifterViewHolder(View itemView) {
            super(itemView);
            profileImage = (ImageView) itemView.findViewById(R.id.iv_live_user_profile_pic);
            username = (TextView) itemView.findViewById(R.id.tv_username);
            coins = (TextView) itemView.findViewById(R.id.tv_coins);
            followButton = (TextView) itemView.findViewById(R.id.tv_follow);
            unfollowButton = (TextView) itemView.findViewById(R.id.tv_unfollow);
            rank = (TextView) itemView.findViewById(R.id.tv_rank);
            container = (LinearLayout) itemView.findViewById(R.id.rel_main);
            ImageView badge = (ImageView) itemView.findViewById(R.id.badge);
            // The number here is the player's score, not coins sent as in a stream's top gifters.
            itemView.findViewById(R.id.tv_coins_label).setVisibility(View.GONE);
        }

        /**
         * Fills one leaderboard row. isFollow decides which of the follow and unfollow buttons is
         * shown, and exactly one is visible. Any exception, for example from a null userInfo, is
         * swallowed and the row's name, image and click listeners are cleared.
         */
        public void updateUI(final EventInfoModel.SuccessBean.DataBean item, final Context mContext, final int position) {
            try {
                if (item != null) {
                    // rank and cost are turned into text by string concatenation and shown as
                    // received.
                    rank.setText(item.rank + "");
                    coins.setText(item.cost + "");
                    if (item.isFollow) {
                        followButton.setVisibility(View.GONE);
                        unfollowButton.setVisibility(View.VISIBLE);
                    } else {
                        followButton.setVisibility(View.VISIBLE);
                        unfollowButton.setVisibility(View.GONE);
                    }
                    username.setText(item.userInfo.username);
                    ImageUtils.loadProfileImage(profileImage, item.userInfo.image);
                    // New listener objects are created on every bind, so each one captures the
                    // current item and position.
                    container.setOnClickListener(new FollowerProfileClickListener(TopGifterViewHolder.this, mContext, item));
                    followButton.setOnClickListener(new EventFollowToggleClickListener(TopGifterViewHolder.this, item, mContext, position));
                    unfollowButton.setOnClickListener(new EventFollowIconClickListener(TopGifterViewHolder.this, item, mContext, position));
                }
            } catch (Exception e) {
                username.setText("");
                profileImage.setImageResource(R.drawable.deafult_profilepic);
                container.setOnClickListener(null);
                followButton.setOnClickListener(null);
                unfollowButton.setOnClickListener(null);
            }
        }
    }

    /**
     * Uses the follow mutation when isUnFollow is false and the unfollow mutation otherwise. Both
     * mutations return a status plus either a success block or an error block. userId is sent as
     * followedId. position must be the row that holds user, because only that row is redrawn.
     */
    public void followUnFollowApiIcon(final EventInfoModel.SuccessBean.DataBean user,
                                      final Context context, final boolean isUnFollow,
                                      int userId, final int position) {

        String QUERY_STRING = "";
        if (!isUnFollow) {
            QUERY_STRING = "mutation follow($data: followParams) {follow(data: $data) { status success { code message data { liveStreamId follower {username} followed{username} } } error { code message } } }";
        } else {
            QUERY_STRING = "mutation unfollow($data: followParams) {unfollow(data: $data) { status success { code message data { liveStreamId follower {username} followed{username} } } error { code message}}}";
        }
        JsonObject variables = new JsonObject();
        // followedId is the only variable sent for a leaderboard row.
        variables.addProperty("followedId", userId);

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
                        // Example: a follow (isUnFollow false) sets isFollow to true. On rebind,
                        // updateUI hides follow and shows unfollow.
                        user.isFollow = true;
                    } else {
                        user.isFollow = false;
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
                // On a transport or HTTP failure, the message from RestCallBack is shown and the
                // item is left unchanged.
                Utils.showSimpleToast(context, message);
            }
        });
    }

    public void setOnLoadMoreListener(EventsLeaderboardViewModel.OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }
}
