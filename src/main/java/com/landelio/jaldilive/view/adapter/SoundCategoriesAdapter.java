/*
 * Shows sound categories as a list of tappable name labels and keeps at most one selected row,
 * tracked by its adapter position. Each bind draws a row white on the selected background when its
 * position equals currentPosition, and grey on the unselected background otherwise. A tap first
 * reports the category to the OnItemClickListener and then updates currentPosition, which sets the
 * colors on the next rebind. updateList clears the selection and redraws every row.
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
import com.landelio.jaldilive.model.videoupload.SoundCategoryData;

import java.util.ArrayList;

public class SoundCategoriesAdapter extends RecyclerView.Adapter<SoundCategoriesAdapter.CategoryViewHolder> {

    public Context context;
    public ArrayList<SoundCategoryData> datalist;
    /**
     * Adapter position of the selected row; -1 means no row is selected.
     */
    private int currentPosition = -1;
    public OnItemClickListener listener;

    public interface OnItemClickListener {
        /**
         * Called with the tapped category's _id as id and its name as the second argument.
         */
        void onItemSelect(String id, String fileUrl);
    }

    public SoundCategoriesAdapter(Context context, ArrayList<SoundCategoryData> datalist, OnItemClickListener listener) {
        this.context = context;
        this.datalist = datalist;
        this.listener = listener;
    }

    @NonNull
    @Override
    public SoundCategoriesAdapter.CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sound_category, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        // Marks the holder as not recyclable, so RecyclerView does not hand it to another
        // position.
        holder.setIsRecyclable(false);
        SoundCategoryData category = datalist.get(position);
        holder.categoryName.setText(category.name);

        if(currentPosition == position) {
            holder.categoryName.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
            holder.categoryName.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_sound_cate));
        } else {
            holder.categoryName.setTextColor(ContextCompat.getColor(context, R.color.colorCateGrey));
            holder.categoryName.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_sound_cate_unselect));
        }
        holder.categoryName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the selection changes, so it is called even when the
                // tap clears the selection.
                listener.onItemSelect(category._id, category.name);
                selectCategory(v, position, category, holder.categoryName);
            }
        });
    }

    /**
     * Tapping the row that is already selected sets currentPosition back to -1 and paints only
     * that row in the selected colors, with no refresh. Tapping any other row records its position
     * and rebinds all rows, so only that row gets the selected style.
     */
    private void selectCategory(View itemView, int position, SoundCategoryData data, TextView categoryName) {
        if (currentPosition == position) {
            currentPosition = -1;
            categoryName.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
            categoryName.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_sound_cate));
        } else {
            currentPosition = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return datalist.size();
    }

    /**
     * Clears the selection and rebinds every row from datalist as it now stands.
     */
    public void updateList() {
        currentPosition = -1;
        notifyDataSetChanged();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView categoryName;
        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            categoryName = itemView.findViewById(R.id.tvCategoryName);
        }
    }
}
