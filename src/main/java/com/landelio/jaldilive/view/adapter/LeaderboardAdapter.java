/*
 * Shows the top-streamers ranking with avatar, username, coins earned, rank and a follow or
 * unfollow button. A null entry in userList is a loading placeholder: getItemViewType maps it to
 * TYPE_LOAD, which inflates the progress layout and gets no binding. Profile, follow and unfollow
 * taps go to listener classes that receive the holder, the view model and, for the buttons, the
 * bound position.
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

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.model.TopStreamersDataModel;
import com.landelio.jaldilive.utils.ImageUtils;
import com.landelio.jaldilive.viewmodel.TopStreamersViewModel;

import app.ui.click.StreamerProfileClickListener;
import app.ui.click.TopStreamerFollowClickListener;
import app.ui.click.TopStreamerUnfollowClickListener;

import java.util.List;

public class LeaderboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //views for adapter
    public final int TYPE_DATA = 0;
    /**
     * Row types returned by getItemViewType and matched in onCreateViewHolder: 0 is a streamer row
     * and 1 is a loading row.
     */
    public final int TYPE_LOAD = 1;

    //viewmodel for setting values
    public TopStreamersViewModel viewModel;

    //context
    public Context context;

    //userList to add data
    public List<TopStreamersDataModel.SuccessBean.DataBean.StreamersBean> userList;
    public TopStreamersViewModel.OnLoadMoreListener onLoadMoreListener;

    public LeaderboardAdapter(Context context, List<TopStreamersDataModel.SuccessBean.DataBean.StreamersBean> userList, TopStreamersViewModel viewModel) {
        this.context = context;
        this.userList = userList;
        this.viewModel = viewModel;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // Inflates with the adapter's context rather than the parent's.
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_DATA) {
            vh = new StreamerViewHolder(inflater.inflate(R.layout.item_top_streamers, parent, false));
        } else {
            vh = new LoadingViewHolder(inflater.inflate(R.layout.item_progress, parent, false));
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Loading rows need no data, so only streamer rows are bound.
        if (getItemViewType(position) == TYPE_DATA) {
            LeaderboardAdapter.StreamerViewHolder streamerViewHolder = (StreamerViewHolder) holder;
            TopStreamersDataModel.SuccessBean.DataBean.StreamersBean user = userList.get(position);
            streamerViewHolder.setItemValues(context, user, viewModel, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: [a, b, null] gives streamer rows at 0 and 1 and a spinner at 2.
        if (userList.get(position) != null)
            return TYPE_DATA;
        else
            return TYPE_LOAD;
    }

    @Override
    public int getItemCount() {
        return userList == null ? 0 : userList.size();
    }

    public void setOnLoadMoreListener(TopStreamersViewModel.OnLoadMoreListener mOnLoadMoreListener) {
        this.onLoadMoreListener = mOnLoadMoreListener;
    }

    /**
     * Static, so it keeps no adapter reference; the context, model and view model are passed into
     * setItemValues.
     */
    public static class StreamerViewHolder extends RecyclerView.ViewHolder {

        public ImageView profilePic;
        public TextView username, cashEarned, rank, followButton, unfollowButton;
        public LinearLayout mainLayout;

        public StreamerViewHolder(View view) {
            super(view);
            profilePic = view.findViewById(R.id.iv_live_user_profile_pic);
            username = view.findViewById(R.id.tv_desc);
            cashEarned = view.findViewById(R.id.tv_cash);
            rank = view.findViewById(R.id.tv_rank);
            followButton = view.findViewById(R.id.tv_follow);
            unfollowButton = view.findViewById(R.id.tv_unfollow);
            mainLayout = view.findViewById(R.id.rel_main);
        }

        public void setItemValues(Context context, final TopStreamersDataModel.SuccessBean.DataBean.StreamersBean model, final TopStreamersViewModel viewModel, int position) {
            final StreamerViewHolder holder = this;

            // When userInfo is null, the default icon and an empty name are shown.
            if (model.userInfo != null) {
                // A missing image falls back to the ic_user drawable, as it does when userInfo is
                // missing.
                if (model.userInfo.image != null) {
                    ImageUtils.loadImageUrl(holder.profilePic, model.userInfo.image);
                } else {
                    ImageUtils.loadDrawablesViaGlide(context, R.drawable.ic_user, profilePic);
                }
                username.setText(model.userInfo.username);
            } else {
                ImageUtils.loadDrawablesViaGlide(context, R.drawable.ic_user, profilePic);
                username.setText("");
            }

            // String.valueOf keeps setText from reading the numbers as resource ids.
            cashEarned.setText(String.valueOf(model.totalCoinsEarned));
            rank.setText(String.valueOf(model.rank));

            // Each bind sets new listeners that replace the ones from a previous item in this
            // recycled holder.
            holder.mainLayout.setOnClickListener(new StreamerProfileClickListener(this, context, model));

            // Exactly one of the two buttons is visible, chosen by isFollow.
            if (model.isFollow) {
                holder.followButton.setVisibility(View.GONE);
                holder.unfollowButton.setVisibility(View.VISIBLE);
            } else {
                holder.followButton.setVisibility(View.VISIBLE);
                holder.unfollowButton.setVisibility(View.GONE);
            }

            holder.followButton.setOnClickListener(new TopStreamerFollowClickListener(holder, viewModel, position));

            holder.unfollowButton.setOnClickListener(new TopStreamerUnfollowClickListener(holder, viewModel, position));
        }
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View view) {
            super(view);
        }
    }
}
