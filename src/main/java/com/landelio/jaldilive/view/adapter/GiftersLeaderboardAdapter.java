/*
 * Lists top gifters in a RecyclerView, where a null entry in the list stands for a loading row.
 * getItemViewType maps each non-null gifter to a row inflated from item_top_streamers and each
 * null to a progress row. Only gifter rows are bound. Binding fills in avatar, name, gift value
 * and rank, and wires follow, unfollow and profile clicks to listener objects. These listeners
 * receive the holder, the shared TopGiftersViewModel and the row position. The load-more listener
 * is only stored through its setter.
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
import com.landelio.jaldilive.model.GifterLeaderBoard;
import com.landelio.jaldilive.utils.ImageUtils;
import com.landelio.jaldilive.viewmodel.TopGiftersViewModel;

import app.ui.click.GifterProfileClickListener;
import app.ui.click.TopGifterUnfollowClickListener;
import app.ui.click.TopGifterFollowClickListener;

import java.util.List;

public class GiftersLeaderboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<GifterLeaderBoard.SuccessBean.DataBean.GiftersBean> userList;
    public Context context;
    public TopGiftersViewModel viewModel;

    /**
     * The row kinds returned by getItemViewType; TYPE_LOAD rows carry no data to bind.
     */
    public final int TYPE_DATA = 0, TYPE_LOAD = 1;
    public TopGiftersViewModel.OnLoadMoreListener onLoadMoreListener;

    public GiftersLeaderboardAdapter(Context context, List<GifterLeaderBoard.SuccessBean.DataBean.GiftersBean> list, TopGiftersViewModel viewModel) {
        this.context = context;
        this.userList = list;
        this.viewModel = viewModel;

    }

    @Override
    public int getItemCount() {
        return userList == null ? 0 : userList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // userList is non-null whenever RecyclerView asks, because getItemCount returns 0 for a
        // null list and no position is then requested.
        return userList.get(position) != null ? TYPE_DATA : TYPE_LOAD;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Progress rows stay as inflated; casting one of them to TopStreamerViewHolder would throw
        // ClassCastException.
        if (getItemViewType(position) == TYPE_DATA) {

            ((TopStreamerViewHolder) holder).setData(userList.get(position), context, viewModel, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        if (viewType == TYPE_DATA) {
            return new TopStreamerViewHolder(layoutInflater.inflate(R.layout.item_top_streamers, parent, false));
        }
        return new ProgressViewHolder(layoutInflater.inflate(R.layout.item_progress, parent, false));
    }

    public void setOnLoadMoreListener(TopGiftersViewModel.OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public static class TopStreamerViewHolder extends RecyclerView.ViewHolder {

        public ImageView profilePic;
        public TextView cash,desc,follow,rank,unfollow;
        public LinearLayout relMain;

        public TopStreamerViewHolder(View view) {
            super(view);
            relMain= view.findViewById(R.id.rel_main);
            profilePic = view.findViewById(R.id.iv_live_user_profile_pic);
            desc = view.findViewById(R.id.tv_desc);
            cash = view.findViewById(R.id.tv_cash);
            follow = view.findViewById(R.id.tv_follow);
            rank = view.findViewById(R.id.tv_rank);
            unfollow = view.findViewById(R.id.tv_unfollow);

        }

        public void setData(GifterLeaderBoard.SuccessBean.DataBean.GiftersBean gifters, Context context, TopGiftersViewModel viewModel, int position) {
            // Every branch sets both the picture and the name, so a recycled holder never shows
            // the previous gifter. A missing gifterInfo or image falls back to the ic_user
            // drawable, and a missing gifterInfo also clears the name.
            if (gifters.gifterInfo != null) {
                if (gifters.gifterInfo.image != null) {
                    ImageUtils.loadImageUrl(profilePic,gifters.gifterInfo.image);
                }else {
                    ImageUtils.loadDrawablesViaGlide(context, R.drawable.ic_user,profilePic);
                }
                desc.setText(gifters.gifterInfo.username);
            } else {
                ImageUtils.loadDrawablesViaGlide(context, R.drawable.ic_user, profilePic);
                desc.setText("");
            }
            cash.setText(gifters.giftsValue+"");
            rank.setText(gifters.rank+"");
            // Exactly one of follow and unfollow is visible, chosen by isFollow. GONE also removes
            // the hidden one from the layout.
            if (gifters.isFollow) {
                follow.setVisibility(View.GONE);
                unfollow.setVisibility(View.VISIBLE);
            }else {
                follow.setVisibility(View.VISIBLE);
                unfollow.setVisibility(View.GONE);
            }

            // Listeners are replaced on every bind, so each one holds the position and gifter from
            // this bind, not from an earlier use of the holder.
            follow.setOnClickListener(new TopGifterFollowClickListener(this,viewModel,position));
            unfollow.setOnClickListener(new TopGifterUnfollowClickListener(this,viewModel,position));
            relMain.setOnClickListener(new GifterProfileClickListener(this,context,gifters));
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressViewHolder(View view) {
            super(view);
        }
    }
}
