/*
 * Lists the playable games. Each row shows the game's name, subtitle, background image and its
 * first currency amount with a diamond or coin icon. It creates its own GameFragmentViewModel.
 * GameItemClickListener and RedeemDialogListener read context, viewModel and gamelList through the
 * public fields to start a game. A separate winner area opens GameLeaderboardActivity, but only
 * for leaderboard games.
 */
package com.landelio.jaldilive.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.model.GameDataModel;
import com.landelio.jaldilive.utils.ImageUtils;
import com.landelio.jaldilive.view.activity.GameLeaderboardActivity;
import com.landelio.jaldilive.viewmodel.GameFragmentViewModel;

import java.util.List;

public class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.ViewHolder> {
    public Context context;
    public GameFragmentViewModel viewModel;
    public List<GameDataModel.SuccessBean.DataBean> gamelList;

    public GameListAdapter(Context context, List<GameDataModel.SuccessBean.DataBean> dataList) {
        this.context = context;
        this.gamelList = dataList;
        // Built from the adapter's context, so every row's game request goes through this one
        // instance.
        viewModel = new GameFragmentViewModel(context);
    }

    @Override
    public int getItemCount() {
        return gamelList == null ? 0 : gamelList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvSubTitle.setText(gamelList.get(position).subTitle);
        holder.tvTitle.setText(gamelList.get(position).name);

        // Only the first currency entry is used, so each game needs at least one. An amount of 0
        // hides the label, but its text is still set.
        if (gamelList.get(position).currency.get(0).amount == 0) {
            holder.tvCurrency.setVisibility(View.GONE);
        } else {
            holder.tvCurrency.setVisibility(View.VISIBLE);
        }
        holder.tvCurrency.setText(String.valueOf(gamelList.get(position).currency.get(0).amount));
        // A type of "diamonds" in any letter case gets the diamond icon; every other type gets the
        // coin icon. The icon sits at the end side of the label.
        if (gamelList.get(position).currency.get(0).type.equalsIgnoreCase("diamonds")) {
            holder.tvCurrency.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_diamond_color, 0);
        } else {
            holder.tvCurrency.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_coins, 0);
        }

        ImageUtils.loadImageUrl(holder.imgVw, gamelList.get(position).mediaBackground);

        if (gamelList.get(position).isLeaderBoard) {
            holder.layWinner.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the winner area's space, so rows stay the same
            // shape whether or not the game has a leaderboard.
            holder.layWinner.setVisibility(View.INVISIBLE);
        }

        // A fresh listener on every bind carries this row's position into the tap handling.
        holder.view.setOnClickListener(new GameItemClickListener(this, position));

        holder.layWinnerFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the game's name and id as "game" and "gameId". This needs context to be
                // an Activity.
                if (gamelList.get(position).isLeaderBoard)
                    ((Activity) context).startActivity(new Intent(context, GameLeaderboardActivity.class).putExtra("game", gamelList.get(position).name).putExtra("gameId", gamelList.get(position).id));
            }
        });
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(context).inflate(R.layout.item_game_list, parent, false);
        return new ViewHolder(listItem);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle, tvSubTitle, tvCurrency;
        public View view;
        public ImageView imgVw;
        public LinearLayout layWinner, layWinnerFull;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvSubTitle = itemView.findViewById(R.id.tv_sub_title);
            tvCurrency = itemView.findViewById(R.id.tv_amt);
            imgVw = itemView.findViewById(R.id.img_game);
            layWinner = itemView.findViewById(R.id.ll_winner);
            layWinnerFull = itemView.findViewById(R.id.lay_winner);
        }
    }
}
