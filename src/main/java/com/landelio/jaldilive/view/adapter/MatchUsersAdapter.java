/*
 * Shows matched users as cards with a photo, a "name, age" line, the country and a follow-state
 * icon. Taps on the photo, the follow icon and the chat icon all go to one ItemSelectionListener,
 * which gets the clicked view and the row's current adapter position, so the caller can tell which
 * control was used and on which user. The caller owns the list: it can replace it through
 * updateList, or redraw one row through notifyData after changing that item's follow flag.
 */
package com.landelio.jaldilive.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.interfaces.ItemSelectionListener;
import com.landelio.jaldilive.model.MatchModel;
import com.landelio.jaldilive.utils.ImageUtils;

import java.util.ArrayList;

public class MatchUsersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final int TYPE_DATA = 0;
    public final int TYPE_LOAD = 1;
    public ArrayList<MatchModel.SuccessBean.DataBean> userArrayList;
    private ItemSelectionListener itemSelectionListener;
    public Context mContext;

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return userArrayList == null ? 0 : userArrayList.size();
    }

    public MatchUsersAdapter(Context mContext, ArrayList<MatchModel.SuccessBean.DataBean> userArrayList,
                             ItemSelectionListener itemSelectionListener) {
        this.mContext = mContext;
        this.userArrayList = userArrayList;
        this.itemSelectionListener = itemSelectionListener;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry maps to TYPE_LOAD. onCreateViewHolder ignores the type and always inflates
        // a user card, and onBindViewHolder skips binding for these entries.
        if (userArrayList.get(position) != null)
            return TYPE_DATA;
        else {
            return TYPE_LOAD;
        }
    }

    /**
     * Redraws a single row. For example, after the caller flips isFollow on the item at position
     * 3, calling notifyData(3) swaps the follow icon on that card only.
     */
    public void notifyData(int position) {
      notifyItemChanged(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_DATA) {
            ((DataHolder) holder).bindData(userArrayList.get(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(this.mContext);
        return new DataHolder(inflater.inflate(R.layout.item_match_users, parent, false));
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        public ImageView imgCoverImage, imgFollow, img_chat;
        public TextView tvUser, tvCountryName;
        public CardView cardView;

        public DataHolder(View view) {
            super(view);

            imgCoverImage = view.findViewById(R.id.img_coverImage);
            imgFollow = view.findViewById(R.id.img_follow);
            this.tvUser = (TextView) view.findViewById(R.id.tvUserName);
            this.img_chat = view.findViewById(R.id.img_chat);
            this.cardView = view.findViewById(R.id.card);
            this.tvCountryName = view.findViewById(R.id.tvCountryName);
            // The listeners are attached once per holder, not on every bind. They read
            // getAdapterPosition when the click happens, so they stay correct after rows move or
            // the holder is reused. That value can be RecyclerView.NO_POSITION (-1) while a layout
            // is pending, and it is passed on unchanged.
            img_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemSelectionListener.onItemClicked(view, getAdapterPosition());
                }
            });
            imgFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemSelectionListener.onItemClicked(view, getAdapterPosition());
                }
            });
            imgCoverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemSelectionListener.onItemClicked(view, getAdapterPosition());
                }
            });
        }

        public void bindData(MatchModel.SuccessBean.DataBean dataBean, int position) {
            if (dataBean != null) {
                try {
                    ImageUtils.loadImageUrl(this.imgCoverImage, dataBean.image);
                    // Plain string concatenation builds the line, for example "user1, 24"; a null
                    // username or age would show as the text "null".
                    tvUser.setText(dataBean.username + ", " + dataBean.age);
                    tvCountryName.setText(dataBean.country);
                    // Every bind sets one of the two icons, a check when already followed and an
                    // add sign otherwise, so a recycled card never keeps the previous user's
                    // state.
                    if (dataBean.isFollow) {
                        this.imgFollow.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ic_check));
                    } else {
                        this.imgFollow.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ic_add));
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Keeps the given list by reference and redraws everything. Later changes the caller makes to
     * that same list appear only after another notify call.
     */
    public void updateList(ArrayList<MatchModel.SuccessBean.DataBean> userArrayList) {
        this.userArrayList = userArrayList;
        notifyDataSetChanged();
    }
}
