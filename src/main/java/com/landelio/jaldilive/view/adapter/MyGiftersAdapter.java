/*
 * Lists the current user's top gifters, each row showing an avatar, username, gift value, rank and
 * either a follow or an unfollow button. A null entry in the list becomes a progress row. Data
 * rows are filled by the static GifterViewHolder; because it is static, it receives the context
 * and MyTopGifterViewModel as arguments. The click handling for each row is given to listener
 * classes from app.ui.click, together with the holder, the view model and the bind position.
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
import com.landelio.jaldilive.model.MyGifterDataModel;
import com.landelio.jaldilive.utils.ImageUtils;
import com.landelio.jaldilive.viewmodel.MyTopGifterViewModel;

import app.ui.click.GifterLeaderboardProfileClickListener;
import app.ui.click.MyTopGifterFollowClickListener;
import app.ui.click.MyTopGifterUnfollowClickListener;

import java.util.List;

public class MyGiftersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * getItemViewType and onCreateViewHolder share these two view-type constants; a null entry in
     * userList stands for the progress row.
     */
    public final int TYPE_DATA = 0;
    public final int TYPE_LOAD = 1;
    public MyTopGifterViewModel.OnLoadMoreListener onLoadMoreListener;
    public List<MyGifterDataModel.SuccessBean.DataBean.GiftersBean> userList;
    public Context context;
    public MyTopGifterViewModel viewModel;

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return userList == null ? 0 : userList.size();
    }

    public MyGiftersAdapter(Context context, List<MyGifterDataModel.SuccessBean.DataBean.GiftersBean> userList,
                            MyTopGifterViewModel viewModel) {
        this.context = context;
        this.userList = userList;
        this.viewModel = viewModel;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, the list [A, B, null] yields three rows, and the last one is inflated from
        // item_progress and never bound.
        if (userList.get(position) != null)
            return TYPE_DATA;
        else {
            return TYPE_LOAD;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only data rows are bound; the progress holder has nothing to fill in.
        if (getItemViewType(position) == TYPE_DATA) {
            ((GifterViewHolder) holder).populateData(userList.get(position), context, viewModel, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(this.context);
        if (viewType == TYPE_DATA) {
            View v1 = inflater.inflate(R.layout.item_top_streamers, parent, false);
            holder = new GifterViewHolder(v1);
        } else {
            View v1 = inflater.inflate(R.layout.item_progress, parent, false);
            holder = new ProgressViewHolder(v1);
        }
        return holder;
    }


    /**
     * Static, so it holds no reference to the adapter; it only wraps the progress layout.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View v) {
            super(v);
        }
    }

    public void setOnLoadMoreListener(MyTopGifterViewModel.OnLoadMoreListener mOnLoadMoreListener) {
        this.onLoadMoreListener = mOnLoadMoreListener;
    }


    public static class GifterViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgProfile;
        public TextView tvUsername, tvCash, tvFollow, tvUnfollow, tvRank;
        public LinearLayout relMain;

        public GifterViewHolder(View v) {
            super(v);
            imgProfile = v.findViewById(R.id.iv_live_user_profile_pic);
            tvUsername = v.findViewById(R.id.tv_desc);
            tvCash = v.findViewById(R.id.tv_cash);
            tvFollow = v.findViewById(R.id.tv_follow);
            tvRank = v.findViewById(R.id.tv_rank);
            tvUnfollow = v.findViewById(R.id.tv_unfollow);
            relMain = v.findViewById(R.id.rel_main);
        }

        private void populateData(MyGifterDataModel.SuccessBean.DataBean.GiftersBean dataBean,
                                  Context context, MyTopGifterViewModel viewModel, int position) {

            // Every non-null entry must carry a non-null gifterInfo. It is read here without a
            // check, unlike the image URL below.
            String profileImage = dataBean.gifterInfo.image;

            // A null image URL falls back to the bundled user icon, loaded through Glide. Both
            // branches load something, so a recycled row never keeps the previous gifter's avatar.
            if (profileImage != null) {
                ImageUtils.loadImageUrl(imgProfile, profileImage);
            } else {
                ImageUtils.loadDrawablesViaGlide(context, R.drawable.ic_user, imgProfile);
            }

            // This row listener and the follow and unfollow listeners below are rebuilt on every
            // bind, so each one captures the bean and position for the row it is currently
            // showing.
            relMain.setOnClickListener(new GifterLeaderboardProfileClickListener(this, context, dataBean));
            tvUsername.setText(dataBean.gifterInfo.username);
            // Both values come straight from the data and are rendered with String.valueOf, so a
            // rank of 3 shows as "3". NewTopGifterAdapter, by contrast, derives its rank from the
            // row position.
            tvCash.setText(String.valueOf(dataBean.giftsValue));
            tvRank.setText(String.valueOf(dataBean.rank));

            // Exactly one of the follow and unfollow buttons is visible, depending on isFollow.
            if (dataBean.isFollow) {
                tvFollow.setVisibility(View.GONE);
                tvUnfollow.setVisibility(View.VISIBLE);
            } else {
                tvFollow.setVisibility(View.VISIBLE);
                tvUnfollow.setVisibility(View.GONE);
            }

            // The listener receives the bind-time position as given, not a position read again
            // when the click happens.
            tvFollow.setOnClickListener(new MyTopGifterFollowClickListener(this, viewModel, position));

            tvUnfollow.setOnClickListener(new MyTopGifterUnfollowClickListener(this, viewModel, position));
        }

    }


}
