/*
 * Shows a list of user levels in a RecyclerView, one row per level with its number, maximum coins
 * and colours that come with the data. The row whose level equals selLevel gets a highlight, a
 * "you are here" marker and the reqCoins value. Every other row is reset to plain, so a reused
 * holder never keeps a stale highlight. The list, selLevel and reqCoins are fixed at construction,
 * and the adapter never changes the list itself.
 */
package com.landelio.jaldilive.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.model.GetUserLevelModel;

import java.util.List;

public class GetUserLevelAdapter extends RecyclerView.Adapter<GetUserLevelAdapter.ViewHolder> {

    public List<GetUserLevelModel.Level> levelList;
    public Context context;
    /**
     * The level number to highlight; a row matches only when its level field equals this value
     * exactly.
     */
    public int selLevel;
    /**
     * The coin count shown only in the highlighted row's tv_total_coins.
     */
    public int reqCoins;

    public GetUserLevelAdapter(Context context, List<GetUserLevelModel.Level> levelList, int selLevel, int reqCoins) {
        this.context = context;
        this.levelList = levelList;
        this.selLevel = selLevel;
        this.reqCoins = reqCoins;
    }

    @Override
    public int getItemCount() {
        return levelList == null ? 0 : levelList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvLevels.setText(levelList.get(position).level+"");
        holder.tvRequiredCoins.setText(levelList.get(position).maximumCoins+"");
        // Colours arrive as hex digits without a leading '#', which is added here. A null or
        // malformed value makes Color.parseColor throw IllegalArgumentException, and the bind
        // fails.
        holder.tvLevels.setBackgroundColor(Color.parseColor("#"+levelList.get(position).backColor));
        holder.tvLevels.setTextColor(Color.parseColor("#"+levelList.get(position).textColor));
        if (selLevel == levelList.get(position).level) {
            //Current user level and available coins
            holder.layMain.setBackground(ContextCompat.getDrawable(context, R.drawable.drawable_selected_level));
            holder.tvYouAreHere.setVisibility(View.VISIBLE);
            holder.tvTotalCoins.setVisibility(View.VISIBLE);
            holder.tvTotalCoins.setText(reqCoins+"");
        }else {
            holder.layMain.setBackground(null);
            // INVISIBLE rather than GONE keeps the markers' space, so highlighted and plain rows
            // keep the same layout.
            holder.tvYouAreHere.setVisibility(View.INVISIBLE);
            holder.tvTotalCoins.setVisibility(View.INVISIBLE);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_levels, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvYouAreHere,tvLevels,tvRequiredCoins,tvTotalCoins;
        public LinearLayout layMain;
        public ViewHolder(View view) {
            super(view);
            tvYouAreHere = view.findViewById(R.id.tv_my_level);
            tvLevels = view.findViewById(R.id.tv_level);
            tvRequiredCoins = view.findViewById(R.id.tv_required_coins);
            tvTotalCoins = view.findViewById(R.id.tv_total_coins);
            layMain = view.findViewById(R.id.lay_main);
        }
    }
}
