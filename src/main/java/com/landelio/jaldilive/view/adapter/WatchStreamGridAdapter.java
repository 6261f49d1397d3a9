/*
 * Shows each live-stream participant in a RecyclerView grid cell. Each cell is sized from the
 * screen height and the number of participants, then gets a new Agora renderer view for that
 * participant. Each bind sets the engine's client role and its local or remote video canvas
 * through the view model, and switches the cell's widgets through the view model. It also fills
 * the username label from the stream owner or competitor and wires the gift icon to record which
 * stream and user a gift is for. Every bind reads the whole shared list, so the list's size and
 * local flags at bind time decide the layout and the role.
 */
package com.landelio.jaldilive.view.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.model.GifterLiveUserDataModel;
import com.landelio.jaldilive.utils.DialogUtils;
import com.landelio.jaldilive.viewmodel.WatchLiveStreamViewModel;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.util.ArrayList;

public class WatchStreamGridAdapter extends RecyclerView.Adapter<WatchStreamGridAdapter.ViewHolder> {
    /**
     * Participants in display order. Its size picks the cell size in adjustFrames and the widget
     * choice in renderRemoteUser. When a competitor exists, position 0 is labelled and gifted as
     * the stream owner and other positions as the competitor.
     */
    public ArrayList<GifterLiveUserDataModel> list;
    public WatchLiveStreamViewModel viewModel;
    public Context context;

    public RelativeLayout.LayoutParams layoutParams;


    /**
     * Keeps the caller's list and view model by reference, so changes the caller makes to the list
     * show up on the next bind.
     */
    public WatchStreamGridAdapter(Context context, ArrayList<GifterLiveUserDataModel> list, WatchLiveStreamViewModel viewModel) {
        this.context = context;
        this.list = list;
        this.viewModel = viewModel;
    }

    /*
     * function to render the local or remote user's video on the item view
     * @return void
     * */
    private void renderRemoteUser(ViewHolder holder, int position) {
        // A fresh SurfaceView replaces any earlier one on every bind, before the engine is pointed at it.
        SurfaceView surfaceView = RtcEngine.CreateRendererView(context);
        holder.frameLayout.removeAllViews();
        holder.frameLayout.addView(surfaceView);
        // The local entry switches the engine to broadcaster and shows this device's camera. Any
        // other entry switches it to audience only when no entry in the list is local.
        if (list.get(position).isLocal()) {

            viewModel.getmRtcEngine().setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
            // The canvas carries the entry's uId, which ties this surface to that user's stream.
            // The remote branch below builds its canvas the same way.
            viewModel.getmRtcEngine().setupLocalVideo(new VideoCanvas(surfaceView, 1, list.get(position).getuId()));
            viewModel.hideBroadcasterWidget(holder);
        } else {


            // Example: for the list [remote A, local B], binding A leaves the role unchanged, so
            // the broadcaster role set by B's bind stays. With [remote A] alone, the role becomes
            // audience.
            if (!hasLocalEntry()) {
                viewModel.getmRtcEngine().setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
            }
            viewModel.getmRtcEngine().setupRemoteVideo(new VideoCanvas(surfaceView, 1, list.get(position).getuId()));


            // With exactly one remote entry, the broadcaster widgets are hidden. With two or more
            // entries, this cell shows the audience widgets instead.
            if (list.size() == 1) {
                viewModel.hideBroadcasterWidget(holder);

            } else {
                viewModel.showAudianceWidget(holder);
            }
        }

    }

    /**
     * Linear scan that stops at the first entry with isLocal true. An empty list returns false.
     */
    private boolean hasLocalEntry() {
        for (GifterLiveUserDataModel item : list) {
            if (item.isLocal()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Mutates the holder's own parent params in place and applies them to both relParent and
     * relMain. Example: with a 2000px-tall screen, 2 entries give 1000px cells with an 80px top
     * margin, and 3 or 4 entries give 500px cells. With 0 or 5+ entries the params are left as
     * they were, so a recycled holder keeps whatever its last bind set.
     */
    public void adjustFrames(ViewHolder holder) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.relParent.getLayoutParams();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        switch (list.size()) {
            case 1:
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.setMargins(0, 0,0,0);
                holder.relParent.setLayoutParams(layoutParams);
                holder.relMain.setLayoutParams(layoutParams);
                break;
            case 2:
                layoutParams.height = height / 2;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.setMargins(0, 80,0,0);
                holder.relParent.setLayoutParams(layoutParams);
                holder.relMain.setLayoutParams(layoutParams);
                break;
            // Margins are reset here, so a margin set earlier on the same params object is cleared.
            case 3:
            case 4:
                layoutParams.height = height / 4;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.setMargins(0, 0,0,0);
                holder.relParent.setLayoutParams(layoutParams);
                holder.relMain.setLayoutParams(layoutParams);
                break;
            default:
        }

    }

    @Override
    public int getItemCount() {
        // A null list reports no items, so no bind happens until a list is supplied.
        return list == null ? 0 : list.size();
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
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (list != null) {
            // Both steps run on every bind, so a recycled holder is resized for the current list
            // size and gets a new renderer view for its new position.
            adjustFrames(holder);
            renderRemoteUser(holder, position);
        }
        // The label is written only when the stream has competitor info. Otherwise the holder
        // keeps whatever text it had from an earlier bind.
        if(list.get(position).feedModel.liveStreamInfo.competitorInfo != null){
            if (position==0){
                holder.tvUserjoined.setText(list.get(position).feedModel.liveStreamInfo.userInfo.username);
            }else {
                holder.tvUserjoined.setText(list.get(position).feedModel.liveStreamInfo.competitorInfo.username);
            }
        }
        // The listener captures the bind-time position. Position 0 selects the stream's own id and
        // owner id, and other positions select pvpStreamId and the competitor's id, before the
        // login check.
        holder.imgGifts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(position ==0){
                    viewModel.pvpSelectedGifterStreamId = list.get(position).feedModel.liveStreamInfo.id;
                    viewModel.pvpSelectedGifterId = list.get(position).feedModel.liveStreamInfo.userInfo.id;
                }else {
                    viewModel.pvpSelectedGifterStreamId = list.get(position).feedModel.liveStreamInfo.pvpStreamId;
                    viewModel.pvpSelectedGifterId = list.get(position).feedModel.liveStreamInfo.competitorInfo.id;

                }
                // When logged in, the gifts area that becomes visible belongs to the view model's
                // current view holder, not to this grid cell. Otherwise the user gets a two-button
                // alert instead.
                if (SingletonUserInfo.getInstance().checkUserLoggedin())
                    viewModel.getCurrentViewholder().lnr_gifts_area.setVisibility(View.VISIBLE);
                else
                    DialogUtils.AlertDialogTwoButton(context,false);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView adds the item view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_multiple_grid, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * A non-static inner class, so its constructor can write the adapter's layoutParams field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout frameLayout;
        public RelativeLayout rlTopWidgets;
        public LinearLayout lnrBottomWidgets;
        public RelativeLayout relMain;
        public RelativeLayout relParent;

        public ImageView imgGifts;

        public TextView tvUserjoined;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            frameLayout = (FrameLayout) itemView.findViewById(R.id.frame_grid);
            relParent = itemView.findViewById(R.id.parentView);
            relMain = itemView.findViewById(R.id.main);
            // Stores this holder's parent params in the adapter-wide field, replacing those taken
            // from any earlier holder. adjustFrames reads each bound holder's own params instead.
            layoutParams =
                    (RelativeLayout.LayoutParams) relParent.getLayoutParams();
            rlTopWidgets = itemView.findViewById(R.id.rl_top_widget);
            lnrBottomWidgets = itemView.findViewById(R.id.lnr_bottom_widgets);
            imgGifts = itemView.findViewById(R.id.img_gifts);
            tvUserjoined = itemView.findViewById(R.id.tvUserjoined);

        }
    }
}
