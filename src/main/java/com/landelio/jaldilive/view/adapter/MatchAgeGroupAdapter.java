/*
 * Shows age-group labels as toggle chips whose selected state lives in the shared static
 * collection MatchViewModel.selAgeGroup, not in the adapter. Each bind reads that collection to
 * choose a filled or an outlined style. Each tap on a row adds or removes that row's label in the
 * collection and then rebinds every row, so anything else reading selAgeGroup sees the new choice
 * at once.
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
import com.landelio.jaldilive.viewmodel.MatchViewModel;

import java.util.List;

public class MatchAgeGroupAdapter extends RecyclerView.Adapter<MatchAgeGroupAdapter.ViewHolder> {
    public int selPos = -1;

    public List<String> data;

    public Context context;
    public MatchAgeGroupAdapter(List<String> mdata, Context context) {
        this.data = mdata;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing, so the adapter can exist before any
        // labels are supplied.
        return data == null ? 0 : data.size();
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.tvTitle2.setVisibility(View.VISIBLE);
        holder.tvTitle2.setText(data.get(position));

        // The style is worked out from the shared selection on every bind, so a recycled view
        // never keeps another row's look. For example, if selAgeGroup contains "18-25", the row
        // with that label is drawn filled white with black text, and every other row is outlined
        // with white text.
        if (MatchViewModel.selAgeGroup.contains(data.get(position))) {
            holder.tvTitle2.setBackground(ContextCompat.getDrawable(this.context, R.drawable.circular_filled_white));
            holder.tvTitle2.setTextColor(ContextCompat.getColor(this.context, R.color.colorBlack));
        } else {
            holder.tvTitle2.setBackground(ContextCompat.getDrawable(this.context, R.drawable.circular_border_white));
            holder.tvTitle2.setTextColor(ContextCompat.getColor(this.context, R.color.colorWhite));
        }
        // The listener looks up the label using the position captured at bind time. After a
        // toggle, notifyDataSetChanged rebinds every row, which restyles it and attaches a fresh
        // listener from the updated selection.
        holder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggle the age group in the shared selection
                if (MatchViewModel.selAgeGroup.contains(data.get(position))) {
                    MatchViewModel.selAgeGroup.remove(data.get(position));
                } else {
                    MatchViewModel.selAgeGroup.add(data.get(position));
                }
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Passing parent with attachToRoot false applies the layout params from the XML and leaves
        // attaching the row to RecyclerView.
        View v = inflater.inflate(R.layout.item_match_interest, parent, false);
        ViewHolder holder = new ViewHolder(v);

        return holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle2;
        public RelativeLayout  rlMain;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle2 = itemView.findViewById(R.id.tv_title2);
            rlMain = itemView.findViewById(R.id.rl_main);
        }
    }
}
