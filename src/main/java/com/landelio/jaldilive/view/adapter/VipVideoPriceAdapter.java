/*
 * Shows a list of price strings as circular options, with one highlighted as selected. The
 * selection lives in the static AppConstants.selVipPrice rather than in the adapter. A tap writes
 * the tapped string there and rebinds every row, and each bind compares its own string with it,
 * ignoring case. A null list shows no rows.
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
import com.landelio.jaldilive.utils.AppConstants;

import java.util.List;

public class VipVideoPriceAdapter extends RecyclerView.Adapter<VipVideoPriceAdapter.ViewHolder> {

    /**
     * Price labels, shown exactly as given and also compared against the selection.
     */
    private List<String> data;
    private Context context;

    public VipVideoPriceAdapter(List<String> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.tvPrice.setVisibility(View.VISIBLE);

            holder.tvPrice.setText(data.get(position));

        // selVipPrice must be non-null, since equalsIgnoreCase is called on it; a match gets the
        // filled white circle with black text, so a selection of 100 highlights the row showing
        // 100.
        if (AppConstants.selVipPrice.equalsIgnoreCase(data.get(position))) {
            holder.tvPrice.setBackground(ContextCompat.getDrawable(context, R.drawable.circular_filled_white));
            holder.tvPrice.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
        } else {
            holder.tvPrice.setBackground(ContextCompat.getDrawable(context, R.drawable.circular_border_white));
            holder.tvPrice.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
        }


        holder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured at bind time; the full refresh redraws both the
                // old and the new selection in one pass.
                AppConstants.selVipPrice = data.get(position);
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with the context passed to the constructor rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.item_vip_video_price, viewGroup, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvPrice;
        public RelativeLayout rlMain;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The ids tvPrice and rl_main must exist in item_vip_video_price, or findViewById
            // leaves these fields null.
            tvPrice = itemView.findViewById(R.id.tvPrice);
            rlMain = itemView.findViewById(R.id.rl_main);
        }
    }
}
