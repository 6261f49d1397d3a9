/*
 * Shows a grid of gifts and tracks one selected gift by its position. A row is bound only when the
 * file at its mediaUrl exists on the device. In that case its icon, cost and name are shown, and
 * the selected row gets black text on a white box while the others get white text and no box.
 * Tapping a row stores its position, reports the gift to the OnGiftSelected callback and redraws
 * the whole grid, so the previous selection loses its highlight.
 */
package com.landelio.jaldilive.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.interfaces.OnGiftSelected;
import com.landelio.jaldilive.model.GiftItemsModel;
import com.landelio.jaldilive.utils.ImageUtils;
import com.landelio.jaldilive.utils.ViewUtils;

import java.io.File;
import java.util.ArrayList;

public class GiftsItemAdapter extends RecyclerView.Adapter<GiftsItemAdapter.GiftsItemViewholder> {

    private LayoutInflater mInflater;
    private Context context;
    private ArrayList<GiftItemsModel.SuccessBean.DataBean> items;
    private OnGiftSelected onGiftSelected;
    /**
     * Position of the selected gift, or -1 when none is selected; it is compared against each
     * bound position.
     */
    public int isSelected = -1;
    public GiftsItemAdapter(OnGiftSelected onGiftSelected,Context context, ArrayList<GiftItemsModel.SuccessBean.DataBean> items) {
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.items = items;
        this.onGiftSelected = onGiftSelected;
        // The stable ids are the positions themselves, as getItemId returns them unchanged.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull GiftsItemViewholder viewholder, int i) {
        final int position = i;
        // When the media file is missing, the holder is left as inflated, with no text, icon,
        // colours or click listener set by this bind.
        if (new File(items.get(position).mediaUrl).exists()) {
            if (items.get(position).mediaIconUrl != null) {
                ImageUtils.loadImage(viewholder.imageView, viewholder.linear_outline, items.get(position).mediaIconUrl != null ? items.get(position).mediaIconUrl : "", viewholder.loadingPBar);
            }
            ViewUtils.setText(viewholder.textCost, items.get(position).cost + "" != null ? items.get(position).cost + "" : "");
            ViewUtils.setText(viewholder.textTitle, items.get(position).name != null ? items.get(position).name + "" : "");
            if (isSelected==position){
                viewholder.textTitle.setTextColor(ContextCompat.getColor(context,R.color.colorBlack));
                viewholder.textCost.setTextColor(ContextCompat.getColor(context,R.color.colorBlack));
                viewholder.linear_outline.setBackground(ContextCompat.getDrawable(context,R.drawable.white_box_bg));
            }
            else {
                viewholder.textTitle.setTextColor(ContextCompat.getColor(context,R.color.colorWhite));
                viewholder.textCost.setTextColor(ContextCompat.getColor(context,R.color.colorWhite));
                viewholder.linear_outline.setBackground(null);
            }

            // The handler captures the position from this bind. For example, tapping the third
            // gift sets isSelected to 2, and notifyDataSetChanged then rebinds every row so only
            // row 2 takes the black-on-white style.
            viewholder.parentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    isSelected = position;
                    onGiftSelected.onGiftSelected_sticker(items.get(position));
                    notifyDataSetChanged();
                }
            });
        }
    }

    @NonNull
    @Override
    public GiftsItemViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_gifts_grid, parent, false);
        return new GiftsItemViewholder(view);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position it was first created for.
        return position;
    }

    public class GiftsItemViewholder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView textCost,textTitle;
        public ProgressBar loadingPBar;
        public LinearLayout parentView,linear_outline;



        public GiftsItemViewholder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_grid_image);
            textCost = itemView.findViewById(R.id.item_grid_cost);
            textTitle = itemView.findViewById(R.id.tv_name);
            linear_outline = itemView.findViewById(R.id.linear_outline);
            parentView = itemView.findViewById(R.id.parentView);
            loadingPBar = itemView.findViewById(R.id.loadingPBar);

        }
    }
}
