/*
 * Binds a list of video entries to grid cells, one cell per list element. On each bind it decides
 * from price, purchase state and ownership whether the thumbnail loads sharp or blurred behind a
 * lock overlay. It then picks a media-type icon and fills the view count, a price or "Intro"
 * badge, and a date reformatted from the entry's start time. Taps on the thumbnail or on the lock
 * overlay both reach the listener with the bound position. The list can be swapped wholesale with
 * updateList, or a single row redrawn with notifySingleVideo.
 */
package com.landelio.jaldilive.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.model.videoupload.VideoModel;
import com.landelio.jaldilive.utils.ImageUtils;
import com.landelio.jaldilive.utils.Utils;

import java.text.ParseException;
import java.util.ArrayList;

public class OtherUserVideoAdapter extends RecyclerView.Adapter<OtherUserVideoAdapter.OtherUserVideoViewHolder> {
    //region private variables
    private static final int Create_Main_View = 2;
    private static final int PERMISSION_CAMERA_ID = 1001;
    /**
     * Set once in the constructor; when true, every bind hides the per-row menu dot.
     */
    private final boolean isFromOtherUsers;
    //endregion private variables

    //region public variables
    public OnItemClickListener listener;
    /**
     * Read by getItemCount and onBindViewHolder; updateList assigns a new reference here rather
     * than changing this list's contents.
     */
    public ArrayList<VideoModel.SuccessBean.VideoData> datalist;
    public Context mContext;
    //endregion public variables

    //region constructor
    public OtherUserVideoAdapter(Context mContext, ArrayList<VideoModel.SuccessBean.VideoData> datalist, boolean isFromOtherUsers, OnItemClickListener listener) {
        this.mContext = mContext;
        this.datalist = datalist;
        this.isFromOtherUsers = isFromOtherUsers;
        this.listener = listener;
    }
    //endregion constructor


    //region override methods
    @Override
    public int getItemCount() {
        // The list must be non-null before the RecyclerView asks for a count, since size() is
        // called on it directly.
        return datalist.size();
    }

    @Override
    public OtherUserVideoAdapter.OtherUserVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_other_user_video, parent, false);
        return new OtherUserVideoAdapter.OtherUserVideoViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final OtherUserVideoAdapter.OtherUserVideoViewHolder holder, final int position) {
        VideoModel.SuccessBean.VideoData model = datalist.get(position);

        // Visibility is set in both branches because a recycled holder keeps the previous row's
        // state.
        if (isFromOtherUsers)
            holder.menuDot.setVisibility(View.GONE);
        else
            holder.menuDot.setVisibility(View.VISIBLE);

        // A null description clears the text so a recycled cell does not keep an older title.
        if (model.description != null)
            holder.titleText.setText(model.description);
        else
            holder.titleText.setText("");


        // Clearing the drawable first keeps a recycled cell from showing the previous row's image;
        // when thumbnailUrl is null it simply stays empty.
        holder.thumbnail.setImageDrawable(null);
        // The sharp thumbnail is used when the entry is free and has a thumbnail, is already
        // purchased, or belongs to the signed-in user. A paid, unpurchased entry of another user
        // instead gets a blurred image and the lock overlay; for example, price 50 with
        // isPurchased false falls through to the second branch. The first branch can still be
        // reached with a null thumbnailUrl through the purchase or ownership checks.
        if ((model.thumbnailUrl != null && model.price == 0) || (model.isPurchased)
                || (SingletonUserInfo.getInstance().getUserDetails() != null && model.userId == SingletonUserInfo.getInstance().getUserDetails().id)) {
            ImageUtils.loadVideoProfileImage(holder.thumbnail, model.thumbnailUrl);
            holder.lockView.setVisibility(View.GONE);
        } else if (model.thumbnailUrl != null) {
            ImageUtils.loadVipBlurImage(holder.thumbnail, model.thumbnailUrl);
            holder.lockView.setVisibility(View.VISIBLE);
        } else {
            // With no thumbnail and nothing unlocking the entry, neither an image nor the lock is
            // shown.
            holder.lockView.setVisibility(View.GONE);
        }

        // This converts dp to px with rounding: at density 2.0, 6 dp gives (int) 12.5 = 12 px and
        // 4 dp gives (int) 8.5 = 8 px.
        float scale = mContext.getResources().getDisplayMetrics().density;
        int pixelsPadding = (int) (6 * scale + 0.5f);
        int pixelsPadding2 = (int) (4 * scale + 0.5f);
        // isImage is checked before type, so an image entry whose type is "kiss" still gets the
        // image icon; only the kiss icon uses the smaller padding.
        if (model.isImage) {
            holder.mediaTypeIcon.setPadding(pixelsPadding, pixelsPadding, pixelsPadding, pixelsPadding);
            holder.mediaTypeIcon.setImageResource(R.drawable.ic_vip_imageicon);
        } else if ("kiss".equalsIgnoreCase(model.type)) {
            holder.mediaTypeIcon.setPadding(pixelsPadding2, pixelsPadding2, pixelsPadding2, pixelsPadding2);
            holder.mediaTypeIcon.setImageResource(R.drawable.ic_kiss_nav);
        } else {
            holder.mediaTypeIcon.setPadding(pixelsPadding, pixelsPadding, pixelsPadding, pixelsPadding);
            holder.mediaTypeIcon.setImageResource(R.drawable.ic_vip_videoicon);
        }

        // The count is only shown when counts is present; otherwise it is cleared.
        if (model.counts != null)
            holder.countText.setText(new StringBuilder().append(model.counts.view).toString());
        else
            holder.countText.setText("");

        // Type "vip" in any case shows the numeric price with a coin icon and yellow text; any
        // other type, including null, shows "Intro" with no icon and black text. Both branches set
        // every styled property so a recycled cell does not keep the other style.
        if (model.type != null && model.type.equalsIgnoreCase("vip")) {
            holder.vipLogo.setVisibility(View.GONE);
            // The price is appended as plain text, so a price of 0 shows "0".
            holder.priceText.setText(new StringBuilder().append(model.price).toString());

            holder.priceText.setBackgroundResource(R.drawable.bg_price);
            holder.priceText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_coins), null, null, null);
            holder.priceText.setTextColor(ContextCompat.getColor(mContext, R.color.colorYellow));
        } else {
            holder.vipLogo.setVisibility(View.GONE);
            holder.priceText.setText("Intro");

            holder.priceText.setBackgroundResource(R.drawable.bg_intro);
            holder.priceText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

            holder.priceText.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));
        }

        // The string stays empty if parsing throws, so the date label is cleared rather than left
        // stale.
        String formattedDate = "";
        try {
            // Converts a timestamp with milliseconds and a literal Z into day, short month name
            // and two-digit year.
            formattedDate = Utils.formatDateFromDateString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd MMM yy", model.startDateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.dateText.setText(formattedDate);

        // The position is captured at bind time; passing the tapped view lets the listener tell a
        // thumbnail tap from a lock tap.
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemSelect(view, position);
            }
        });

        holder.lockView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemSelect(view, position);
            }
        });
    }

    //endregion override methods

    public void notifySingleVideo(int position) {
        // Rebinds only the row at position, so changes already made to that element of datalist
        // show without redrawing the whole list.
        notifyItemChanged(position);
    }

    public void updateList(ArrayList<VideoModel.SuccessBean.VideoData> list) {
        // Replaces the backing list and rebinds every row.
        datalist = list;
        notifyDataSetChanged();
    }

    /**
     * Row views are looked up once per inflated layout, and onBindViewHolder writes to them on
     * every bind.
     */
    public class OtherUserVideoViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView dateText;
        public TextView priceText;
        public TextView countText;
        public ImageView menuDot;
        public ImageView mediaTypeIcon;
        public ImageView vipLogo;
        public ImageView thumbnail;
        public RelativeLayout lockView;

        //region constructor
        public OtherUserVideoViewHolder(View view) {
            super(view);
            TextView statusText = view.findViewById(R.id.tvVideoStatus);
            dateText = view.findViewById(R.id.tvVideoDate);
            thumbnail = view.findViewById(R.id.ivVideoThumb);
            menuDot = view.findViewById(R.id.btnMenuDot);
            RelativeLayout topLayout = view.findViewById(R.id.lytTop);
            lockView = view.findViewById(R.id.lytLockView);
            titleText = view.findViewById(R.id.tvVideoTitle);
            mediaTypeIcon = view.findViewById(R.id.ivMediaType);
            vipLogo = view.findViewById(R.id.ivVipLogo);
            countText = view.findViewById(R.id.tvVideoCount);
            priceText = view.findViewById(R.id.tvVideoPrice);

        }
        //endregion constructor
    }

    /**
     * The host implements this to handle thumbnail and lock taps; ClickedPosition indexes
     * datalist.
     */
    public interface OnItemClickListener {
        void onItemSelect(View v, int ClickedPosition);
    }

}
