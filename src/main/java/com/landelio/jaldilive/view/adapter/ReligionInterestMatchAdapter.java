/*
 * Shows a list of religion or interest labels as pill-shaped rows for match filtering, and the
 * flag given to the constructor decides which field is shown and how selection is kept. In
 * religion mode the selection lives in the static MatchViewModel.selReligion collection, so it is
 * shared beyond this adapter. Until the first tap, religions saved in AppPreferences under
 * "religion" are also drawn as selected. In interest mode each item's own isIntrests flag holds
 * the state. Every tap toggles that state and redraws the whole list, so onBindViewHolder restyles
 * each visible row from the current state.
 */
package com.landelio.jaldilive.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.data.AppPreferences;
import com.landelio.jaldilive.model.ReligionIntrestModel;
import com.landelio.jaldilive.viewmodel.MatchViewModel;

import java.util.ArrayList;
import java.util.List;

public class ReligionInterestMatchAdapter extends RecyclerView.Adapter<ReligionInterestMatchAdapter.ViewHolder> {

    public Context context;
    /**
     * Replaced by the constructor argument; a null list is tolerated by getItemCount, which then
     * reports zero rows.
     */
    public List<ReligionIntrestModel.SuccessBean.DataBean> data = new ArrayList<>();

    public int selPos = -1;
    public boolean isReligion=false;
    /**
     * Stays false until the first religion tap; while false, the saved preference list is also
     * applied as a selection when rows are bound.
     */
    public boolean loadFirst=false;

    public ReligionInterestMatchAdapter(List<ReligionIntrestModel.SuccessBean.DataBean> data, Context context,boolean isReligion) {
        this.data = data;
        this.context = context;
        this.isReligion = isReligion;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvTitle2.setVisibility(View.VISIBLE);
        // Filled white with black text marks a selected row; a white border with white text marks
        // an unselected one.
        holder.tvTitle2.setText(isReligion ? data.get(position).religion : data.get(position).interest);

        if(isReligion){
            // Membership is checked by label in the shared static collection, so any other code
            // that changes selReligion alters how rows draw here.
            if(MatchViewModel.selReligion.contains(data.get(position).religion)){
                holder.tvTitle2.setBackground(ContextCompat.getDrawable(context,R.drawable.circular_filled_white));
                holder.tvTitle2.setTextColor(ContextCompat.getColor(context,R.color.colorBlack));
            }else {
                holder.tvTitle2.setBackground(ContextCompat.getDrawable(context, R.drawable.circular_border_white));
                holder.tvTitle2.setTextColor(ContextCompat.getColor(context,R.color.colorWhite));
            }


            // This runs after the selReligion styling, so it can only turn a row to the selected
            // look. For example, with a saved list holding "X" and selReligion empty, the "X" row
            // shows filled until the first tap.
            if(!loadFirst && AppPreferences.getArrayList("religion")!=null){
                if(AppPreferences.getArrayList("religion").contains(data.get(position).religion)){
                    holder.tvTitle2.setBackground(ContextCompat.getDrawable(context,R.drawable.circular_filled_white));
                    holder.tvTitle2.setTextColor(ContextCompat.getColor(context,R.color.colorBlack));
                    // Marks the item only; the saved religion is not added to selReligion, so it
                    // is not part of the shared selection.
                    data.get(position).isReligion = true;

                }
            }

        }else {
            // Interest mode keeps selection on the item itself, so the state survives row
            // recycling.
            if (data.get(position).isIntrests) {
                holder.tvTitle2.setBackground(ContextCompat.getDrawable(context,R.drawable.circular_filled_white));
                holder.tvTitle2.setTextColor(ContextCompat.getColor(context,R.color.colorBlack));
                data.get(position).isIntrests = true;
            } else {
                holder.tvTitle2.setBackground(ContextCompat.getDrawable(context, R.drawable.circular_border_white));
                holder.tvTitle2.setTextColor(ContextCompat.getColor(context,R.color.colorWhite));
                data.get(position).isIntrests = false;
            }
        }

        holder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isReligion){
                    // Any religion tap ends the preference overlay. After that, a saved religion
                    // that is not in selReligion draws as unselected.
                    loadFirst = true;
                    // Toggles by label: remove it if present, add it otherwise.
                    if(MatchViewModel.selReligion.contains(data.get(position).religion)){
                        MatchViewModel.selReligion.remove(data.get(position).religion);
                    }else {
                        MatchViewModel.selReligion.add(data.get(position).religion);

                    }
                }else {
                    if (data.get(position).isIntrests) {
                        data.get(position).isIntrests = false;
                    } else {
                        data.get(position).isIntrests = true;
                    }
                }
                // A full refresh is used because each row's look depends on shared state, not only
                // on the tapped row.
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, since RecyclerView attaches
        // the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_match_interest, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle2;
        public RelativeLayout rlMain;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle2 = itemView.findViewById(R.id.tv_title2);
            rlMain = itemView.findViewById(R.id.rl_main);

        }
    }
}
