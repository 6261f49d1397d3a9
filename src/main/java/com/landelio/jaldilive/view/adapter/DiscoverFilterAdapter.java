/*
 * Shows category filters as chips with a single selection. The tapped chip is drawn filled, and
 * its category id is stored in the static selCategory so other code can read it without holding
 * the adapter. selPos tracks the highlighted index, and every tap rebinds the whole list to move
 * the highlight.
 */
package com.landelio.jaldilive.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.model.CategoryDataModel;

import java.util.List;

public class DiscoverFilterAdapter extends RecyclerView.Adapter<DiscoverFilterAdapter.ViewHolder> {

    /**
     * -1 means no chip is highlighted, which is the state until the first tap.
     */
    public int selPos = -1;
    public Context context;
    public List<CategoryDataModel.SuccessBean.DataBean> categoryList;
    /**
     * Static, so it is shared by all instances and keeps the last tapped id even after the adapter
     * is gone. It stays empty until a chip is tapped.
     */
    public static String selCategory = "";


    public DiscoverFilterAdapter(List<CategoryDataModel.SuccessBean.DataBean> list, Context context) {
        this.categoryList = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return categoryList == null ? 0 : categoryList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.tvTitle.setText(categoryList.get(position).name);


        // Both branches set the background and the text colour because a recycled holder may still
        // show the selected style.
        if (selPos == position) {
            holder.tvTitle.setBackground(ContextCompat.getDrawable(context, R.drawable.circular_filled_white));
            holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.colorTextGray));
        } else {
            holder.tvTitle.setBackground(ContextCompat.getDrawable(context, R.drawable.circular_border_grey));
            holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
        }
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the chip that is already selected keeps it selected; there is no way to
                // deselect.
                if (selPos != position) {
                    selPos = position;
                }
                selCategory = categoryList.get(position).id;
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_filers_new, parent, false);
        return new ViewHolder(v);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public View view;
        public TextView tvTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            view = itemView;
        }
    }
}
