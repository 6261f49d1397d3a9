/*
 * Shows the top gifters of a live stream, each row with an avatar, username, coin count, a rank
 * taken from the row position, and follow or unfollow buttons; null entries become a progress row.
 * The adapter holds the stream id, both stream view models and the list. The holder's bindData
 * attaches click-listener objects from app.ui.click and passes them the holder itself, the bean,
 * the stream id and the position. followOrUnfollow, a method on the holder, sends a GraphQL follow
 * or unfollow mutation, updates the bean's isFollow flag, sets the shared static
 * AppConstants.REFRESH_PROFILE flag and redraws the affected row.
 */
package com.landelio.jaldilive.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.model.FollowUnFollowModel;
import com.landelio.jaldilive.model.LiveTopGiftersModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.ImageUtils;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.viewmodel.GoLiveViewModel;
import com.landelio.jaldilive.viewmodel.WatchLiveStreamViewModel;

import app.ui.click.GifterProfileOpenClickListener;
import app.ui.click.LiveTopGifterClickListener;
import app.ui.click.LiveTopGifterIconClickListener;

import java.util.ArrayList;

import retrofit2.Response;

public class NewTopGifterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final int TYPE_DATA = 0;
    public final int TYPE_LOAD = 1;
    /**
     * This stream id is handed to every row's follow and unfollow listeners; followOrUnfollow
     * sends its streamId argument as liveStreamId.
     */
    public String streamerid = "";
    public WatchLiveStreamViewModel.OnLoadMoreListener onLoadMoreListener;
    public ArrayList<LiveTopGiftersModel.SuccessBean.DataBean> userList;
    public WatchLiveStreamViewModel liveStreamViewModel;
    public Context context;
    public GoLiveViewModel goLiveViewModel;

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return userList == null ? 0 : userList.size();
    }

    public NewTopGifterAdapter(Context context, WatchLiveStreamViewModel liveStreamViewModel,
                               GoLiveViewModel goLiveViewModel,
                               ArrayList<LiveTopGiftersModel.SuccessBean.DataBean> userList, String streamerid) {
        this.context = context;
        this.liveStreamViewModel = liveStreamViewModel;
        this.streamerid = streamerid;
        this.userList = userList;
        this.goLiveViewModel = goLiveViewModel;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is drawn from item_progress and is never bound.
        if (userList.get(position) != null)
            return TYPE_DATA;
        else {
            return TYPE_LOAD;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every row receives the same adapter-level streamerid on each bind.
        if (getItemViewType(position) == TYPE_DATA) {
            ((TopGifterViewHolder) holder).bindData(streamerid, userList.get(position), context, position);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(this.context);
        if (viewType == TYPE_DATA) {
            View v1 = inflater.inflate(R.layout.item_golive_topgifters, parent, false);
            holder = new TopGifterViewHolder(v1);
        } else {
            View v1 = inflater.inflate(R.layout.item_progress, parent, false);
            holder = new ProgressViewHolder(v1);
        }
        return holder;
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View v) {
            super(v);
        }
    }

    public void setOnLoadMoreListener(WatchLiveStreamViewModel.OnLoadMoreListener mOnLoadMoreListener) {
        this.onLoadMoreListener = mOnLoadMoreListener;
    }

    /**
     * This is an inner (non-static) class, so followOrUnfollow can call the enclosing adapter's
     * notifyItemChanged directly.
     */
    public class TopGifterViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgProfile;
        public TextView tvUsername;
        public LinearLayout llCoins;
        public TextView tvCoins;
        public TextView tvFollow;
        public TextView tvUnfollow;
        public TextView tvRank;
        public LinearLayout relMain;

        public TopGifterViewHolder(View view) {
            super(view);
            imgProfile = view.findViewById(R.id.iv_live_user_profile_pic);
            tvUsername = view.findViewById(R.id.tv_username);
            llCoins = view.findViewById(R.id.ll_coins);
            tvCoins = view.findViewById(R.id.tv_coins);
            tvFollow = view.findViewById(R.id.tv_follow);
            tvUnfollow = view.findViewById(R.id.tv_unfollow);
            tvRank = view.findViewById(R.id.tv_rank);
            relMain = view.findViewById(R.id.rel_main);
        }

        private void bindData(String streamerid, LiveTopGiftersModel.SuccessBean.DataBean dataBean,
                              Context context, int position) {
            try {
                // onBindViewHolder only calls this for non-null entries, so in practice the guest
                // branch runs when gifterInfo is null.
                if (dataBean != null && dataBean.gifterInfo != null) {
                    tvUsername.setText(dataBean.gifterInfo.username);
                    // The coin row shows only when coins are strictly positive. INVISIBLE keeps
                    // the row's space in the layout, while the guest branch uses GONE, which
                    // removes it.
                    if (dataBean.coins > 0) {
                        llCoins.setVisibility(View.VISIBLE);
                    } else {
                        llCoins.setVisibility(View.INVISIBLE);
                    }
                    // Concatenating with "" turns the number into text, so 0 still sets "0" even
                    // though the coin row is then invisible.
                    tvCoins.setText("" + dataBean.coins);

                    ImageUtils.loadProfileImage(imgProfile, dataBean.gifterInfo.image);

                    if (dataBean.isFollow) {
                        tvFollow.setVisibility(View.GONE);
                        tvUnfollow.setVisibility(View.VISIBLE);
                    } else {
                        tvFollow.setVisibility(View.VISIBLE);
                        tvUnfollow.setVisibility(View.GONE);
                    }

                    // All three listeners are rebuilt on each bind, so they capture this row's
                    // bean and position instead of those of a recycled predecessor.
                    relMain.setOnClickListener(new GifterProfileOpenClickListener(this, context, dataBean));

                    tvFollow.setOnClickListener(new LiveTopGifterClickListener(this, dataBean, context, streamerid,position));

                    tvUnfollow.setOnClickListener(new LiveTopGifterIconClickListener(this, dataBean, context, streamerid,position));
                } else {
                    // The guest branch resets, clears or hides everything the data branch sets,
                    // including removing the row click listener, so a reused holder shows no stale
                    // name, coins or actions.
                    tvUsername.setText("Guest User");
                    imgProfile.setImageResource(R.drawable.deafult_profilepic);
                    relMain.setOnClickListener(null);
                    tvFollow.setVisibility(View.GONE);
                    tvUnfollow.setVisibility(View.GONE);
                    llCoins.setVisibility(View.GONE);
                }

                // The rank is the position plus one, whatever the data says, so the third row
                // shows "3".
                tvRank.setText(""+(position+1));
            } catch (Exception e) {

            }
        }

        /**
         * isFolloweing is the current state: true sends unfollow, false sends follow. followerId
         * is the user being followed or unfollowed, and adapterPos is the row redrawn on success.
         */
        public void followOrUnfollow(LiveTopGiftersModel.SuccessBean.DataBean userModel, Context context, boolean isFolloweing, int followerId, String streamerId,int adapterPos) {
            // Both mutations ask for the same result fields, so one FollowUnFollowModel parses
            // either reply.
            String apiQuery = (!isFolloweing) ?
                    "mutation follow($data: followParams) {follow(data: $data) { status success { code message data { liveStreamId follower {username} followed{username} } } error { code message } } }" :
                    "mutation unfollow($data: followParams) {unfollow(data: $data) { status success { code message data { liveStreamId follower {username} followed{username} } } error { code message}}}";
            JsonObject parameters = new JsonObject();

            // The id goes under the key "followedId", and streamerId goes under "liveStreamId".
            parameters.addProperty("followedId", followerId);
            parameters.addProperty("liveStreamId", streamerId);

            RequestHelper helper = new RequestHelper(apiQuery, parameters, context);
            MiscUtils.getWebService(context).followUnFollowApi(helper.getApiRequestData())
                    .enqueue(new RestCallBack<FollowUnFollowModel>(context) {
                        @Override
                        public void onResponseSuccess(Response<FollowUnFollowModel> response) {
                            // The call counts as a success only when status is true and a success
                            // block is present. response.body() is read without a null check.
                            if (response.body().status && response.body().success != null) {
                              AppConstants.REFRESH_PROFILE = true;
                                // isFollow becomes the opposite of the flag that chose the
                                // mutation. For example, isFolloweing=false sends follow and sets
                                // isFollow to true, and the rebind of adapterPos then shows the
                                // unfollow button.
                                if (!isFolloweing) {
                                    userModel.isFollow = true;
                                } else {
                                    userModel.isFollow = false;
                                }
                                notifyItemChanged(adapterPos);
                                Utils.showSimpleToast(context,response.body().success.message);

                            } else if (!response.body().status && response.body().error != null) {
                                Utils.showSimpleToast(context, response.body().error.message);
                            } else {
                                Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                            }
                        }

                        @Override
                        public void onResponseFailure(int code, String message) {
                            // A request that fails outright shows whatever message RestCallBack
                            // supplies, and the bean and row stay unchanged.
                            Utils.showSimpleToast(context, message);
                        }
                    });
        }
    }

}
