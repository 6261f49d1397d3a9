/*
 * Supplies the rows of a RecyclerView of a user's uploaded media. A null entry at index 0 becomes
 * a camera header row with create and info buttons, and every other entry becomes a media card
 * showing a type icon, view count, a price or intro badge, a thumbnail, a status badge and a date.
 * Clicks on the header's create button and on a card's menu, status badge and top area all reach
 * the single OnItemClickListener with the clicked view and a position, so the caller tells them
 * apart by the view. The list is held by reference and swapped wholesale by updateList, and a flag
 * fixed at construction decides whether cards show their menu button.
 */
package com.landelio.jaldilive.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.model.videoupload.VideoModel;
import com.landelio.jaldilive.utils.DialogUtils;
import com.landelio.jaldilive.utils.ImageUtils;
import com.landelio.jaldilive.utils.Utils;

import java.text.ParseException;
import java.util.ArrayList;

public class UploadVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int PERMISSION_CAMERA_ID = 1001;

    /**
     * When true, every bound card hides its menu button; it is set only in the constructor.
     */
    private boolean isFromOtherUsers;
    public Context mContext;
    /**
     * The caller's list object itself is stored, not a copy, so it must be non-null before the
     * first layout because getItemCount calls size() on it.
     */
    public ArrayList<VideoModel.SuccessBean.VideoData> datalist;
    public OnItemClickListener listener;

    /**
     * One callback serves every clickable view in both row kinds; implementations branch on the
     * view they receive.
     */
    public interface OnItemClickListener {
        void onItemSelect(View v, int position);
    }

    /**
     * View type codes: getItemViewType returns only 1 (camera header) or 2 (media card), and
     * onCreateViewHolder builds the header for 1 and a card for anything else.
     */
    private static int Create_Camera_View = 1;
    private static int Create_Main_View = 2;
    private static int Create_Gold_Member_View = 3;

    public UploadVideoAdapter(Context mContext, ArrayList<VideoModel.SuccessBean.VideoData> dataList, boolean isFromOtherUsers, OnItemClickListener listener) {
        this.mContext = mContext;
        this.datalist = dataList;
        this.isFromOtherUsers = isFromOtherUsers;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return datalist.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only a null element at position 0 is a header; a non-null first element is an ordinary
        // card, so a list without a leading null has no camera row.
        if (position == 0 && datalist.get(position) == null) {
            return Create_Camera_View;
        } else {
            return Create_Main_View;
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoModel.SuccessBean.VideoData model = datalist.get(position);
        // Uses the same test as getItemViewType, which keeps the cast to VideoViewHolder below in
        // step with the holder that was created.
        if (position == 0 && datalist.get(position) == null) {
            // Camera header needs no binding
        } else {
            VideoViewHolder viewHolder = (VideoViewHolder) holder;

            // Converts dp to pixels with round-half-up: at density 2.0 the padding is (int)(12 +
            // 0.5) = 12 px and the kiss padding is (int)(8 + 0.5) = 8 px.
            final float scale = mContext.getResources().getDisplayMetrics().density;
            int padding = (int) (6 * scale + 0.5f);
            int kissPad = (int) (4 * scale + 0.5f);
            // isImage is checked first, so an image with type "kiss" still gets the image icon and
            // the larger padding.
            if (model.isImage) {
                viewHolder.mediaTypeImage.setPadding(padding, padding, padding, padding);
                viewHolder.mediaTypeImage.setImageResource(R.drawable.ic_vip_imageicon);
            } else {
                if (model.type != null && model.type.equalsIgnoreCase("kiss")) {
                    viewHolder.mediaTypeImage.setPadding(kissPad, kissPad, kissPad, kissPad);
                    viewHolder.mediaTypeImage.setImageResource(R.drawable.ic_kiss_nav);
                } else {
                    viewHolder.mediaTypeImage.setPadding(padding, padding, padding, padding);
                    viewHolder.mediaTypeImage.setImageResource(R.drawable.ic_vip_videoicon);
                }
            }

            if (model.counts != null) {
                // Appending "" turns the numeric view count into text; with no counts object the
                // field is cleared rather than left from a recycled row.
                viewHolder.viewCountText.setText(model.counts.view + "");
            } else {
                viewHolder.viewCountText.setText("");
            }

            // Both branches set visibility, text, background, drawable and colour, because a
            // recycled holder would otherwise keep the badge styling of the row it showed before.
            if (model.type != null && model.type.equalsIgnoreCase("kiss")) {
                viewHolder.vipLogoImage.setVisibility(View.GONE);
                viewHolder.priceText.setText("Intro");
                viewHolder.priceText.setBackgroundResource(R.drawable.bg_intro);
                viewHolder.priceText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                viewHolder.priceText.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));
            } else {
                viewHolder.vipLogoImage.setVisibility(View.VISIBLE);
                viewHolder.priceText.setText(model.price + "");
                viewHolder.priceText.setBackgroundResource(R.drawable.bg_price);
                viewHolder.priceText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_coins), null, null, null);
                viewHolder.priceText.setTextColor(ContextCompat.getColor(mContext, R.color.colorYellow));
            }

            // Set in both directions for the same recycling reason, even though the flag is the
            // same for every row.
            if (isFromOtherUsers) {
                viewHolder.menuButton.setVisibility(View.GONE);
            } else {
                viewHolder.menuButton.setVisibility(View.VISIBLE);
            }

            try {
                String thumbnailUrl = model.thumbnailUrl;
                // A null URL clears the image so a recycled card does not keep a previous row's
                // thumbnail.
                if (thumbnailUrl != null) {
                    ImageUtils.loadVideoProfileImage(viewHolder.thumbnailImage, thumbnailUrl);
                } else {
                    viewHolder.thumbnailImage.setImageDrawable(null);
                }
            } catch (NullPointerException e) {
                // thumbnail not available
            }

            try {
                // This capitalises the first letter and lowercases the rest, so "APPROVED" becomes
                // "Approved". A null status shows empty text with no colour or icon, and a null
                // videoType is treated as not private.
                String status = model.status == null ? "" : model.status.substring(0, 1).toUpperCase() + model.status.substring(1).toLowerCase();
                viewHolder.statusText.setText(status);

                // A "private" videoType overrides the status and relabels it "In Draft"; otherwise
                // approved and accepted get green with a check icon, pending gets yellow with a
                // clock and is relabelled "In Review", and rejected gets red with a warning icon.
                if (model.status != null) {
                    if ("private".equalsIgnoreCase(model.videoType)) {
                        viewHolder.statusText.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorBlueTrans));
                        viewHolder.statusText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_save_draft), null, null, null);
                        viewHolder.statusText.setText("In Draft");
                    } else {
                        if (model.status.equalsIgnoreCase("approved")) {
                            viewHolder.statusText.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorGreenTrans));
                            viewHolder.statusText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_check_circle_white_18dp), null, null, null);
                        } else if (model.status.equalsIgnoreCase("pending")) {
                            viewHolder.statusText.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorYellowTrans));
                            viewHolder.statusText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_schedule_white_18dp), null, null, null);
                            viewHolder.statusText.setText("In Review");
                        } else if (model.status.equalsIgnoreCase("rejected")) {
                            viewHolder.statusText.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorRedTrans));
                            viewHolder.statusText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_report_problem_white_18dp), null, null, null);
                        } else if (model.status.equalsIgnoreCase("accepted")) {
                            viewHolder.statusText.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorGreenTrans));
                            viewHolder.statusText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_check_circle_white_18dp), null, null, null);
                        }

                    }
                } else {
                    // A null status clears both the background and the icon that a recycled row
                    // may still carry.
                    viewHolder.statusText.setBackground(null);
                    viewHolder.statusText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }

                String videoDate = "";
                try {
                    // Reformats a timestamp in the pattern yyyy-MM-dd'T'HH:mm:ss.SSS'Z' into day,
                    // short month name and two-digit year; if parsing throws ParseException,
                    // videoDate stays empty and the date text is cleared.
                    videoDate = Utils.formatDateFromDateString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd MMM yy", model.startDateTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                viewHolder.dateText.setText(videoDate);
            } catch (NullPointerException e) {
                // incomplete status data
            }

            // Each of the three listeners passes the position captured when this row was bound, so
            // the menu, the status badge and the card body report the same position.
            viewHolder.menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemSelect(v, position);
                }
            });

            viewHolder.statusText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemSelect(v, position);
                }
            });

            viewHolder.topLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemSelect(v, position);
                }
            });

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both layouts are inflated on every call, and the viewType test below decides which
        // holder is returned.
        View bidView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upload_video_header, parent, false);
        CameraViewHolder cameraViewHolder = new CameraViewHolder(bidView);

        View bidView1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upload_video, parent, false);
        VideoViewHolder viewHolder = new VideoViewHolder(bidView1);

        if (viewType == Create_Camera_View) {
            return cameraViewHolder;
        } else {
            return viewHolder;
        }

    }

    /**
     * Replaces the stored list reference with the caller's new list and has RecyclerView rebind
     * every visible row; the new list must also be non-null.
     */
    public void updateList(ArrayList<VideoModel.SuccessBean.VideoData> data) {
        int listSizes = this.datalist.size();
        datalist = data;
        notifyDataSetChanged();
    }

    /**
     * Header row holder whose listeners are attached once at creation rather than on each bind.
     */
    public class CameraViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout createVideoButton;
        public ImageView infoCameraButton;

        public CameraViewHolder(View view) {
            super(view);
            createVideoButton = view.findViewById(R.id.btnCreateVideo);
            infoCameraButton = view.findViewById(R.id.btnInfoCamera);

            createVideoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so it reflects where the header
                    // currently sits.
                    listener.onItemSelect(v, getAdapterPosition());
                }
            });

            infoCameraButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The info button opens a dialog itself, using the adapter's context, and
                    // never reaches the listener.
                    DialogUtils.getCameraInfo(mContext);
                }
            });
        }
    }

    /**
     * Looks up each card view once when the holder is created; onBindViewHolder then only changes
     * content and listeners.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public TextView statusText;
        public TextView dateText;
        public TextView priceText;
        public ImageView thumbnailImage;
        public ImageView menuButton;
        public ImageView mediaTypeImage;
        public ImageView vipLogoImage;
        public TextView viewCountText;
        public RelativeLayout topLayout;

        public VideoViewHolder(View view) {
            super(view);
            statusText = view.findViewById(R.id.tvVideoStatus);
            dateText = view.findViewById(R.id.tvVideoDate);
            priceText = view.findViewById(R.id.tvVideoPrice);
            thumbnailImage = view.findViewById(R.id.ivVideoThumb);
            menuButton = view.findViewById(R.id.btnMenuDot);
            topLayout = view.findViewById(R.id.lytTop);
            mediaTypeImage = view.findViewById(R.id.ivMediaType);
            vipLogoImage = view.findViewById(R.id.ivVipLogo);
            viewCountText = view.findViewById(R.id.tvVideoCount);
        }
    }


}
