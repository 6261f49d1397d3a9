/*
 * Shows the gifters of the first data entry as rows with an avatar and a username. Each row's
 * allow button records its index in selectedPos and sends a PvP request through the go-live view
 * model for that entry and index. Rows whose gifter has no user data are hidden but still counted.
 */
package com.landelio.jaldilive.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.model.PvPGiftersListModel;
import com.landelio.jaldilive.utils.ImageUtils;
import com.landelio.jaldilive.viewmodel.GoLiveViewModel;

import java.util.ArrayList;

public class PvPGiftersAdapter extends RecyclerView.Adapter<PvPGiftersAdapter.PvPGiftersViewHolder> {

    public Context context;
    public LayoutInflater mInflater;
    public GoLiveViewModel goLiveViewModel;
    public ArrayList<PvPGiftersListModel.SuccessBean.DataBean.GiftersBean> userList;
    public ArrayList<PvPGiftersListModel.SuccessBean.DataBean> arrData;
    /**
     * Stays -1 until an allow button is tapped, then holds that row's position.
     */
    public int selectedPos = -1;

    public PvPGiftersAdapter(Context context, GoLiveViewModel goLiveViewModel, ArrayList<PvPGiftersListModel.SuccessBean.DataBean> arrData) {
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.arrData = arrData;
        // Only arrData's first element is read, so the list needs at least one entry, and its
        // gifters must be an ArrayList at runtime for this cast to succeed.
        this.userList = (ArrayList<PvPGiftersListModel.SuccessBean.DataBean.GiftersBean>) arrData.get(0).gifters;
        this.goLiveViewModel = goLiveViewModel;
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PvPGiftersAdapter.PvPGiftersViewHolder holder, int position) {

        // Visibility is set in both branches so a recycled row that was hidden reappears when
        // bound to a gifter that has user data.
        if (userList.get(position).userData != null) {
            holder.rlParent.setVisibility(View.VISIBLE);
            holder.tvUsername.setText(userList.get(position).userData.username);
            ImageUtils.loadProfileImage(holder.imgProfile, userList.get(position).userData.image);

            holder.tv_allow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedPos = position;
                    // The row index passed here lines up with arrData.get(0).gifters, because
                    // userList is that same list.
                    goLiveViewModel.sendPvPRequest(arrData.get(0), position);
                }
            });
        } else {
            // The row stays in getItemCount; only its rlParent container is hidden.
            holder.rlParent.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public PvPGiftersAdapter.PvPGiftersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_golive_userslist, parent, false);
        return new PvPGiftersAdapter.PvPGiftersViewHolder(view);
    }

    public class PvPGiftersViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgProfile;
        public TextView tvUsername, tv_allow;
        public RelativeLayout rlParent;

        public PvPGiftersViewHolder(@NonNull View itemView) {
            super(itemView);

            imgProfile = itemView.findViewById(R.id.img_userProfilepic);
            tvUsername = itemView.findViewById(R.id.tv_username);
            tv_allow = itemView.findViewById(R.id.tv_allow);
            rlParent = itemView.findViewById(R.id.rlParent);
        }
    }
}
