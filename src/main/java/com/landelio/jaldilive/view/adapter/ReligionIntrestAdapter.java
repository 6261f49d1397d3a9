/*
 * Shows religion or interest labels as pill-shaped rows. Religion mode is single choice: selPos
 * holds the chosen row and the static selreligion holds its label for other code to read. Interest
 * mode is multiple choice and is kept in each item's isIntrests flag. While loadFirst is false,
 * binding the row whose label matches the user's religion from SingletonUserInfo highlights it.
 * Tapping changes the selection, then redraws every row.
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
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.model.ReligionIntrestModel;

import java.util.List;

public class ReligionIntrestAdapter extends RecyclerView.Adapter<ReligionIntrestAdapter.ViewHolder> {

    public Context context;
    public List<ReligionIntrestModel.SuccessBean.DataBean> data;

    /**
     * Static, so the last chosen label outlives this adapter and is shared between instances. The
     * preselected row from SingletonUserInfo does not set it; only a tap does.
     */
    public static String selreligion = "";

    /**
     * -1 means no row has been chosen by a tap.
     */
    public int selPos = -1;
    public boolean isReligion = false;

    /**
     * Becomes true once the user's saved religion has been matched and highlighted, so the match
     * is applied only on that first bind.
     */
    public boolean loadFirst = false;

    public ReligionIntrestAdapter(List<ReligionIntrestModel.SuccessBean.DataBean> data, Context context, boolean isReligion) {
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
        // Only tvTitle2 is used; tvTitle from the shared item layout is hidden.
        holder.tvTitle.setVisibility(View.GONE);
        holder.tvTitle2.setVisibility(View.VISIBLE);
        holder.tvTitle2.setText(isReligion ? data.get(position).religion : data.get(position).interest);

        if (isReligion) {
            // Binding also writes isReligion on the item so the click handler can read the row's
            // current state. Rows other than selPos are cleared here.
            if (selPos == position) {
                holder.tvTitle2.setBackground(ContextCompat.getDrawable(context, R.drawable.circular_filled_black));
                holder.tvTitle2.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                data.get(position).isReligion = true;
            } else {
                holder.tvTitle2.setBackground(ContextCompat.getDrawable(context, R.drawable.circular_border_grey));
                holder.tvTitle2.setTextColor(ContextCompat.getColor(context, R.color.colorLightGrey));
                data.get(position).isReligion = false;
            }
            // The user's religion is compared with equalsIgnoreCase. For example, a user religion
            // "x" matches a row labelled "X": that row draws filled black and loadFirst flips, so
            // later binds decide only by selPos.
            if (!loadFirst && SingletonUserInfo.getInstance().getUserDetails().religion != null) {
                if (SingletonUserInfo.getInstance().getUserDetails().religion.equalsIgnoreCase(data.get(position).religion)) {
                    holder.tvTitle2.setBackground(ContextCompat.getDrawable(context, R.drawable.circular_filled_black));
                    holder.tvTitle2.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                    // The preselected row is flagged but selPos stays unchanged. A first tap on it
                    // therefore clears the selection instead of choosing it.
                    data.get(position).isReligion = true;
                    loadFirst = true;
                }
            }
        } else {
            if (data.get(position).isIntrests) {
                holder.tvTitle2.setBackground(ContextCompat.getDrawable(context, R.drawable.circular_filled_black));
                holder.tvTitle2.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                data.get(position).isIntrests = true;
            } else {
                holder.tvTitle2.setBackground(ContextCompat.getDrawable(context, R.drawable.circular_border_grey));
                holder.tvTitle2.setTextColor(ContextCompat.getColor(context, R.color.colorLightGrey));
                data.get(position).isIntrests = false;
            }
        }

        holder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isReligion) {
                    // The tapped row's flag from the last bind decides the outcome: a selected row
                    // clears selPos and selreligion to "", otherwise the tapped row becomes the
                    // only chosen one and its label is copied.
                    if (data.get(position).isReligion) {
                        selPos = -1;
                        selreligion = "";
                    } else {
                        selPos = position;
                        selreligion = data.get(selPos).religion;
                    }
                } else {
                    // Interest taps flip the item's own flag, so several interests can be on at
                    // once.
                    if (data.get(position).isIntrests) {
                        data.get(position).isIntrests = false;
                    } else {
                        data.get(position).isIntrests = true;
                    }
                }
                // Every row is redrawn so the previously chosen religion row loses its highlight.
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_filers, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * tvTitle is looked up only so binding can hide it.
         */
        public TextView tvTitle, tvTitle2;
        public RelativeLayout rlMain;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTitle2 = itemView.findViewById(R.id.tv_title2);
            rlMain = itemView.findViewById(R.id.rl_main);

        }
    }
}
