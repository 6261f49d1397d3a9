/*
 * Lists blocked chat users in a RecyclerView, each row showing a name, a profile image and an
 * unblock button. Tapping the unblock button reports the clicked view and the row position to
 * ItemSelectionListener. The listener then maps the position to an entry in the list and performs
 * the unblock.
 */
package com.landelio.jaldilive.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.interfaces.ItemSelectionListener;
import com.landelio.jaldilive.model.chat.BlockUsers;
import com.landelio.jaldilive.utils.CircleImageView;
import com.landelio.jaldilive.utils.ImageUtils;

import java.util.List;

public class BlockUserAdapter extends RecyclerView.Adapter<BlockUserAdapter.ViewHolder> {
    public int selPos;
    public Context context;
    public List<BlockUsers.SuccessBean.DataBean> lisData;
    public ItemSelectionListener itemSelectionListener;

    public BlockUserAdapter(Context context, List<BlockUsers.SuccessBean.DataBean> lisData,
                            ItemSelectionListener itemSelectionListener) {
        this.selPos = -1;
        this.context = context;
        this.lisData = lisData;
        this.itemSelectionListener = itemSelectionListener;
    }

    @Override
    public int getItemCount() {
        // lisData must be non-null while the adapter is attached, because its size is read
        // directly.
        return lisData.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.tvUserName.setText(lisData.get(position).userName);
        // A NullPointerException while loading is swallowed, which leaves the row's image as it
        // was.
        try {
            // Users without an image get the default profile picture. This also replaces any image
            // a recycled holder still showed.
            if (lisData.get(position).userImage != null)
                ImageUtils.loadVideoProfileImage(holder.ivBlockUser, lisData.get(position).userImage);
            else
                holder.ivBlockUser.setImageResource(R.drawable.deafult_profilepic);
        } catch (NullPointerException e) {

        }
        // The listener receives the button view and the position captured at bind time, not the
        // row's data.
        holder.btnUnBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemSelectionListener.onItemClicked(v, position);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_block_user, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    /**
     * Looks up the row's views once for each inflated item_block_user layout, so binding only sets
     * values on them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View itemVw;
        public TextView tvUserName, btnUnBlock;
        public CircleImageView ivBlockUser;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            this.itemVw = itemView;
            tvUserName = (TextView) itemView.findViewById(R.id.tvUserName);
            btnUnBlock = (TextView) itemView.findViewById(R.id.btnUnBlock);
            ivBlockUser = (CircleImageView) itemView.findViewById(R.id.ivBlockUser);
        }
    }
}
