/*
 * Shows a feed of fan profiles as cards, each with a cover image, username, featured tag, and
 * image and video counts. Taps on the cover image go to the ItemSelectionListener with the card's
 * current adapter position. The owner replaces the whole list with updateList or redraws a single
 * card with notifyData.
 */
package com.landelio.jaldilive.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.interfaces.ItemSelectionListener;
import com.landelio.jaldilive.model.VipFanFeedModel;
import com.landelio.jaldilive.utils.ImageUtils;

import java.util.ArrayList;

public class FanFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context mContext;
    public ArrayList<VipFanFeedModel.SuccessBean.DataBean> userArrayList;
    private ItemSelectionListener itemSelectionListener;

    public FanFeedAdapter(Context mContext, ArrayList<VipFanFeedModel.SuccessBean.DataBean> userArrayList, ItemSelectionListener itemSelectionListener) {
        this.mContext = mContext;
        this.userArrayList = userArrayList;
        this.itemSelectionListener = itemSelectionListener;
    }

    public void updateList(ArrayList<VipFanFeedModel.SuccessBean.DataBean> dataModelArrayList){
        // The new list replaces the old reference and every row is rebound. A null list is allowed
        // and shows nothing, because getItemCount treats null as empty.
        this.userArrayList = dataModelArrayList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return userArrayList == null ? 0 : userArrayList.size();
    }

    public void notifyData(int position) {
        // Call this after changing one entry in place, so only that card is rebound.
        notifyItemChanged(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // There is only one row type, so every holder is a DataHolder.
        DataHolder itemholder = (DataHolder) holder;
        itemholder.bindData(userArrayList.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        RecyclerView.ViewHolder viewHolder = new FanFeedAdapter.DataHolder(mInflater.inflate(R.layout.item_fan_feed, parent, false));
        return viewHolder;
    }

    public class DataHolder extends RecyclerView.ViewHolder{
        public ImageView imgCoverImage;
        public TextView tvUser, tvFeatured, tvImageCount, tvVideoCount;
        public CardView cardView;

        public DataHolder(View itemView) {
            super(itemView);
            imgCoverImage = (ImageView) itemView.findViewById(R.id.img_coverImage);
            tvUser = (TextView) itemView.findViewById(R.id.tvUserName);
            cardView = (CardView) itemView.findViewById(R.id.card);
            tvFeatured = (TextView) itemView.findViewById(R.id.tvFeatured);
            tvImageCount = (TextView) itemView.findViewById(R.id.tvImageCount);
            tvVideoCount = (TextView) itemView.findViewById(R.id.tvVideoCount);

            // Set once per holder, not on every bind. getAdapterPosition is read at click time, so
            // the index follows the card after inserts or removals. It can be
            // RecyclerView.NO_POSITION (-1) if the card has just been removed.
            imgCoverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemSelectionListener.onItemClicked(v, getAdapterPosition());
                }
            });
        }

        public void bindData(VipFanFeedModel.SuccessBean.DataBean dataBean, final int position) {
            // A null entry leaves the card's views as they were.
            if (dataBean != null){
                // An exception here is swallowed; any fields set before it keep their new values.
                try {
                    ImageUtils.loadImageUrl(imgCoverImage, dataBean.image);
                    tvUser.setText(dataBean.username);

                    // The tag is hidden as well as shown, so a recycled card never keeps an
                    // earlier featured mark.
                    if (dataBean.isFeatured) {
                        tvFeatured.setVisibility(View.VISIBLE);
                    } else {
                        tvFeatured.setVisibility(View.GONE);
                    }

                    // The counts become text by concatenation, so a count of 3 shows as "3".
                    tvImageCount.setText(dataBean.imagesCount + "");
                    tvVideoCount.setText(dataBean.videosCount + "");
                } catch (Exception e) {
                }
            }
        }
    }
}
