/*
 * Shows search results as rows of profile picture and username, taken from each item's source.
 * Tapping a row opens ProfileActivity for that user, with isFromKissVideo set to false. The
 * context must be an Activity, because the click handler casts it to start the activity.
 */
package com.landelio.jaldilive.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.model.SearchDataModel;
import com.landelio.jaldilive.utils.ImageUtils;
import com.landelio.jaldilive.view.activity.ProfileActivity;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {
    public List<SearchDataModel.SuccessBean.DataBean> userList;
    public Context context;

    public SearchAdapter(Context context, List<SearchDataModel.SuccessBean.DataBean> userList) {
        this.context = context;
        this.userList = userList;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return userList == null ? 0 : userList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        ImageUtils.loadProfileImage(holder.imgvw, userList.get(position).source.image);
        holder.tvUsername.setText(userList.get(position).source.username);
        // The position is captured at bind time and the list is read on tap, so the intent uses
        // the item at that index when clicked.
        holder.itemVw.setOnClickListener(view ->  ((Activity) context).startActivity(new Intent(context, ProfileActivity.class).
                putExtra("userId", userList.get(position).source.id).
                putExtra("isFromKissVideo", false)));


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recent_seach, viewGroup, false);
        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imgvw;
        public TextView tvUsername;
        public View itemVw;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Keeping the root view makes the whole row the tap target.
            itemVw = itemView;
            tvUsername = itemView.findViewById(R.id.tv_title);
            imgvw = itemView.findViewById(R.id.iv_pic);
        }
    }
}
