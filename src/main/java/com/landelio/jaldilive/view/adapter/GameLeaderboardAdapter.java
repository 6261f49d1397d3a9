/*
 * Shows game leaderboard entries in a RecyclerView. A null element in userList becomes a progress
 * row; a non-null one becomes a data row filled by LeaderboardViewHolder. Setters store separate
 * load-more listeners for the today and yesterday view models. The shown code only stores these
 * listeners and never calls them.
 */
package com.landelio.jaldilive.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.model.GameLeaderboardModel;
import com.landelio.jaldilive.utils.CircleImageView;
import com.landelio.jaldilive.utils.ImageUtils;
import com.landelio.jaldilive.viewmodel.TodaysLeaderboardModel;
import com.landelio.jaldilive.viewmodel.YesterdaysLeaderboardViewModel;

import java.text.DecimalFormat;
import java.util.List;

public class GameLeaderboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and used to pick the layout in
     * onCreateViewHolder.
     */
    public final int TYPE_DATA = 0;
    public final int TYPE_LOAD = 1;
    public TodaysLeaderboardModel.OnLoadMoreListener onLoadMoreListener;
    public YesterdaysLeaderboardViewModel.OnLoadMoreListener onLoadMoreListener1;
    public Context context;
    public List<GameLeaderboardModel.SuccessBean.DataBean.OtherUserBean> userList;

    public GameLeaderboardAdapter(Context context, List<GameLeaderboardModel.SuccessBean.DataBean.OtherUserBean> userList) {
        this.context = context;
        this.userList = userList;
    }

    @Override
    public int getItemCount() {
        return userList == null ? 0 : userList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks a loading placeholder. For example, a list of [a, b, null] yields
        // types 0, 0, 1.
        return userList.get(position) != null ? TYPE_DATA : TYPE_LOAD;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Progress rows carry no data, so only data rows are bound.
        if (getItemViewType(position) == TYPE_DATA) {
            LeaderboardViewHolder leaderboardViewHolder = (LeaderboardViewHolder) holder;
            GameLeaderboardModel.SuccessBean.DataBean.OtherUserBean team = userList.get(position);
            leaderboardViewHolder.BindingView(context, team);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater comes from the adapter's context rather than the parent's.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        if (viewType == TYPE_DATA) {
            return new LeaderboardViewHolder(layoutInflater.inflate(R.layout.item_leaderboard_list, parent, false));
        } else {
            return new ProgressViewHolder(layoutInflater.inflate(R.layout.item_progress, parent, false));
        }
    }

    public void setOnLoadMoreListener(TodaysLeaderboardModel.OnLoadMoreListener mOnLoadMoreListener) {
        this.onLoadMoreListener = mOnLoadMoreListener;
    }

    public void setOnLoadMoreListener1(YesterdaysLeaderboardViewModel.OnLoadMoreListener mOnLoadMoreListener) {
        this.onLoadMoreListener1 = mOnLoadMoreListener;
    }

    public static class LeaderboardViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView userImage;
        public TextView nameText;
        /**
         * A separate formatter per holder. It uses the default locale, so a prize of 12.5 shows as
         * 12.50, or 12,50 where a comma is the decimal mark.
         */
        public DecimalFormat decimalFormat = new DecimalFormat("0.00");

        public TextView ticketText, prizeText, serialNoText;

        public LeaderboardViewHolder(View viewitem) {
            super(viewitem);
            userImage = viewitem.findViewById(R.id.img_user);
            nameText = viewitem.findViewById(R.id.tv_name);
            ticketText = viewitem.findViewById(R.id.tv_ticket);
            prizeText = viewitem.findViewById(R.id.tv_prize);
            serialNoText = viewitem.findViewById(R.id.tv_serial_no);

        }

        private void BindingView(Context context, GameLeaderboardModel.SuccessBean.DataBean.OtherUserBean team) {
            // A missing or empty image URL falls back to the bundled default user drawable.
            if (team.user.image == null || team.user.image.equalsIgnoreCase("")) {
                ImageUtils.loadDrawablesViaGlide(context, R.drawable.ic_user, userImage);


            } else {
                ImageUtils.loadImageUrl(userImage, team.user.image);
            }
            nameText.setText(team.user.username);

            // The char plus a String concatenates rather than adding numerically, giving text such
            // as "$12.50".
            prizeText.setText('$' + decimalFormat.format(team.prize));
            // The score goes in the ticket field and the rank in the serial-number field.
            ticketText.setText(String.valueOf(team.score));
            serialNoText.setText(String.valueOf(team.rank));

        }
    }

    /**
     * Holds the progress layout only; nothing is bound to it.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View itemview) {
            super(itemview);
        }
    }
}
