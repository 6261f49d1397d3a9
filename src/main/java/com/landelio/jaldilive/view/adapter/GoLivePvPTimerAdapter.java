/*
 * Shows PvP duration choices as "<value> Min" labels and keeps one of them selected. The selected
 * row is fully opaque and the others are drawn at 30% alpha. A tap stores its index in
 * selectedPos, copies the chosen string into goLiveViewModel.pvp_time and redraws every row so the
 * old highlight fades. selectedPos starts at -1, so nothing is highlighted and pvp_time is
 * untouched until the first tap.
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
import com.landelio.jaldilive.viewmodel.GoLiveViewModel;

import java.util.ArrayList;

public class GoLivePvPTimerAdapter extends RecyclerView.Adapter<GoLivePvPTimerAdapter.GoLivePvPTimerViewHolder> {

    public ArrayList<String> arrTime;
    public Context context;
    public int selectedPos = -1;
    /**
     * Overwritten on each onCreateViewHolder, so it holds only the most recently created holder.
     */
    public GoLivePvPTimerViewHolder discoverViewHolder;
    public GoLiveViewModel goLiveViewModel;

    @NonNull
    @Override
    public GoLivePvPTimerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pvp_time, parent, false);
        discoverViewHolder = new GoLivePvPTimerViewHolder(view);
        return discoverViewHolder;
    }

    public GoLivePvPTimerAdapter(Context mContext, ArrayList<String> arr, GoLiveViewModel goLiveViewModel) {
        this.arrTime = arr;
        context = mContext;
        this.goLiveViewModel = goLiveViewModel;
    }

    @Override
    public void onBindViewHolder(@NonNull GoLivePvPTimerViewHolder holder, int position) {

        // Example: "5" shows as "5 Min".
        holder.tvTitle.setText(arrTime.get(position) + " Min");

        if (position == selectedPos)
            holder.tvTitle.setAlpha(1f);
        else
            holder.tvTitle.setAlpha(0.3f);


        holder.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind time; notifyDataSetChanged rebinds every
                // row so each alpha matches the new selection.
                selectedPos = position;
                goLiveViewModel.pvp_time = arrTime.get(selectedPos);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Unlike the comments adapter, there is no null check, so arrTime must be non-null.
        return arrTime.size();
    }

    public class GoLivePvPTimerViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;

        public GoLivePvPTimerViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);

        }
    }
}
