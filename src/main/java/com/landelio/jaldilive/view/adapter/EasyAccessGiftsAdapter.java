/*
 * Shows up to ten gift tiles in a RecyclerView with a single choice. Tapping a tile records its
 * position, passes its gift to the OnGiftSelected callback and redraws the whole list, so only the
 * chosen tile is highlighted. Callers can set isSelected to preset the highlight and can clear
 * isClickable to freeze the choice. The adapter reads both fields again on every bind and every
 * click.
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

public class EasyAccessGiftsAdapter extends RecyclerView.Adapter<EasyAccessGiftsAdapter.EasyAccessGiftsViewholder> {

    private Context context;
    /**
     * Adapter position of the highlighted tile. The value -1 matches no position, so no tile is
     * highlighted.
     */
    public int isSelected = -1;
    /**
     * When false, taps are ignored, so neither isSelected nor the callback changes.
     */
    public boolean isClickable = true;
    private OnGiftSelected onGiftSelected;

    private ArrayList<GiftItemsModel.SuccessBean.DataBean> items;
    private LayoutInflater mInflater;

    public EasyAccessGiftsAdapter(OnGiftSelected onVipGiftSelected, Context context, ArrayList<GiftItemsModel.SuccessBean.DataBean> items) {
        // One inflater is fetched here and reused for every row built in onCreateViewHolder.
        mInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.items = items;
        this.onGiftSelected = onVipGiftSelected;
        // Pairs with getItemId, which uses the row's position as its id.
        setHasStableIds(true);
    }

    @NonNull
    @Override
    public EasyAccessGiftsViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_easy_gifts_grid, parent, false);
        return new EasyAccessGiftsViewholder(view);
    }

    @Override
    public int getItemCount() {
        // Caps the list at ten tiles: 14 gifts give 10 rows, and 6 gifts give 6.
        return items.size() <= 10 ? items.size(): 10;
    }

    @Override
    public void onBindViewHolder(@NonNull EasyAccessGiftsViewholder holder, int position) {
        // mediaUrl is treated as a local file path. Only gifts whose file exists on the device are
        // filled in; for any other gift the holder is left exactly as it was.
        File file = new File(items.get(position).mediaUrl);
        if (file.exists()) {
            // The icon loads only when mediaIconUrl is non-null. ImageUtils also receives the
            // outline view and the progress bar.
            if (items.get(position).mediaIconUrl != null) {
                ImageUtils.loadImage(holder.imageView,holder.linear_outline,items.get(position).mediaIconUrl != null ? items.get(position).mediaIconUrl : "",holder.loadingPBar);
            }
            ViewUtils.setText(holder.textCost,items.get(position).cost + "" != null ? items.get(position).cost + "" : "");
            ViewUtils.setText(holder.textTitle,items.get(position).name != null ? items.get(position).name + "" : "");

            // Both branches set the text colour and the background, so a recycled holder never
            // keeps the look from an earlier bind.
            if (isSelected == position) {
                holder.textTitle.setTextColor(ContextCompat.getColor(context,R.color.colorBlack));
                holder.textCost.setTextColor(ContextCompat.getColor(context,R.color.colorBlack));
                holder.linear_outline.setBackground(ContextCompat.getDrawable(context,R.drawable.white_box_bg));
            }else{
                holder.textTitle.setTextColor(ContextCompat.getColor(context,R.color.colorWhite));
                holder.textCost.setTextColor(ContextCompat.getColor(context,R.color.colorWhite));
                holder.linear_outline.setBackground(null);
            }
            holder.parentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (!isClickable){
                        return;
                    }
                    isSelected = position;
                    onGiftSelected.onEasyGiftSelected(items.get(position));
                    // A full refresh, rather than a single-item change, also rebinds the
                    // previously highlighted tile so it loses its highlight. The position used
                    // here is the one captured when the row was bound.
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView reuses a
        // holder only at the same position.
        return position;
    }

    /**
     * Looks up the tile's views once, when the holder is created, so binding does not search the
     * layout again.
     */
    public class EasyAccessGiftsViewholder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView textCost, textTitle;
        public LinearLayout linear_outline;
        public LinearLayout parentView;
        public ProgressBar loadingPBar;

        public EasyAccessGiftsViewholder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.item_grid_image);
            textCost = (TextView) itemView.findViewById(R.id.item_grid_cost);
            textTitle = (TextView) itemView.findViewById(R.id.tv_name);
            linear_outline = itemView.findViewById(R.id.linear_outline);
            parentView = itemView.findViewById(R.id.parentView);
            loadingPBar = itemView.findViewById(R.id.loadingPBar);
        }
    }
}
