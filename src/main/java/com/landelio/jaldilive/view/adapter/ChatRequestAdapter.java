/*
 * Lists chat requests. Each row shows the last message plus the name and picture of the first
 * participant who is not the logged-in user. Delete, accept and avatar taps all go to the same
 * ItemSelectionListener with the position captured at bind time, so the listener tells the actions
 * apart by the view passed in. updateList swaps in a new list and rebinds everything.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.interfaces.ItemSelectionListener;
import com.landelio.jaldilive.model.chat.ChatConversion;
import com.landelio.jaldilive.utils.ImageUtils;

import java.util.List;

public class ChatRequestAdapter extends RecyclerView.Adapter<ChatRequestAdapter.ViewHolder> {

    public int selPos = -1;
    public Context context;
    public List<ChatConversion.SuccessBean.DataBean> lisData;
    public ItemSelectionListener itemSelectionListener;

    public ChatRequestAdapter(Context context, List<ChatConversion.SuccessBean.DataBean> lisData, ItemSelectionListener itemSelectionListener) {
        this.context = context;
        this.lisData = lisData;
        this.itemSelectionListener = itemSelectionListener;
    }

    @Override
    public int getItemCount() {
        return lisData == null ? 0 : lisData.size();
    }

    /**
     * Delegates to the default, so items have no stable ids.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Delegates to the default, so every row shares one view type and one layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Replaces the list reference and redraws every row. The adapter uses the given list from then
     * on.
     */
    public void updateList(List<ChatConversion.SuccessBean.DataBean> data) {
        this.lisData = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // Listeners are set on every bind and capture this bind's position, so a tap reports the
        // index the row had when it was last bound.
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemSelectionListener.onItemClicked(v, position);
            }
        });

        holder.btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemSelectionListener.onItemClicked(v, position);
            }
        });
        holder.lytImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemSelectionListener.onItemClicked(view, position);
            }
        });

        holder.tvLastMessage.setText(lisData.get(position).lastMessage);

        // show the first participant who is not the current user
        for (int i = 0; i < lisData.get(position).users.size(); i++) {
            if (lisData.get(position).users.get(i).userId == SingletonUserInfo.getInstance().getUserDetails().id) {
                continue;
            }
            holder.tvUserName.setText(lisData.get(position).users.get(i).userName);
            try {
                // A null userImage skips loading. A NullPointerException while reading or loading
                // the image is ignored so the row still binds.
                if (lisData.get(position).users.get(i).userImage != null) {
                    ImageUtils.loadVideoProfileImage(holder.ivChatUser, lisData.get(position).users.get(i).userImage);
                }
            } catch (NullPointerException e) {

            }
            break;
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_chat_request, parent, false);
        return new ViewHolder(v);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public View itemVw;
        public TextView tvUserName, tvLastMessage;
        public ImageView ivChatUser, btnDelete;
        public AppCompatTextView btnAccept;
        public RelativeLayout lytImg;

        public ViewHolder(@NonNull final View itemView) {
            super(itemView);
            this.itemVw = itemView;
            tvUserName = itemView.findViewById(R.id.tvUserName);
            tvLastMessage = itemView.findViewById(R.id.tvLastMessage);
            ivChatUser = itemView.findViewById(R.id.ivChatUser);
            btnDelete = itemView.findViewById(R.id.btnDelete);
            btnAccept = itemView.findViewById(R.id.btnAccept);
            lytImg = itemView.findViewById(R.id.lytImg);
        }
    }

}
