/*
 * Lays out one video tile per participant in a PvP live stream, sizing each tile from the
 * participant count and the screen height. Every bind attaches a fresh Agora render surface to the
 * tile. A local participant is set up as broadcaster with local video, while others get remote
 * video for their uid, and the engine switches to audience only when the list holds no local
 * entry. Tapping a tile's gift icon stores the recipient streamer and stream in the shared view
 * model. It then opens the gift area for signed-in users, or shows an alert otherwise.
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
import com.landelio.jaldilive.viewmodel.PvpWatchLiveViewModel;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.util.ArrayList;

public class PvpWatchLiveGridAdapter extends RecyclerView.Adapter<PvpWatchLiveGridAdapter.ViewHolder> {

    public Context context;
    public ArrayList<GifterLiveUserDataModel> list;
    public RelativeLayout.LayoutParams layoutParams;
    public PvpWatchLiveViewModel viewModel;

    public PvpWatchLiveGridAdapter(Context context, ArrayList<GifterLiveUserDataModel> list, PvpWatchLiveViewModel viewModel) {

        this.context = context;
        this.list = list;
        this.viewModel = viewModel;
    }

    @Override

    public int getItemCount() {
        // A null list reports zero rows, so no bind happens until a list is present.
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
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Sizing and rendering depend on the list; getItemCount already returns 0 for null, so
        // binds only occur with a list.
        if (null != list) {
            adjustFrames(holder);
            renderRemoteUser(holder, position);
        }
        // With a competitor present, tile 0 is labelled with the streamer's name and every other
        // tile with the competitor's name; without one, the label keeps whatever it showed before.
        if (list.get(position).feedModel.liveStreamInfo.competitorInfo != null) {
            if (position == 0)
                holder.tvUserjoined.setText(list.get(position).feedModel.liveStreamInfo.userInfo.username);
            else
                holder.tvUserjoined.setText(list.get(position).feedModel.liveStreamInfo.competitorInfo.username);
        }

        holder.imgGifts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tile 0 targets the main stream and its owner, and any other tile targets
                // pvpStreamId and the competitor. For example, in a two-tile battle a tap on tile
                // 1 makes the competitor the gift recipient.
                if (position == 0) {
                    viewModel.pvpSelectedGifterStreamId = list.get(position).feedModel.liveStreamInfo.id;
                    viewModel.pvpSelectedGifterId = list.get(position).feedModel.liveStreamInfo.userInfo.id;
                } else {
                    viewModel.pvpSelectedGifterStreamId = list.get(position).feedModel.liveStreamInfo.pvpStreamId;
                    viewModel.pvpSelectedGifterId = list.get(position).feedModel.liveStreamInfo.competitorInfo.id;
                }
                // The gift area that opens belongs to the view model's current holder, not to this
                // tile's holder.
                if (SingletonUserInfo.getInstance().checkUserLoggedin()) {
                    viewModel.getCurrentViewholder().lnr_gifts_area.setVisibility(View.VISIBLE);
                } else {
                    DialogUtils.AlertDialogTwoButton(context, false);
                }
            }
        });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's, and attachToRoot is false
        // as RecyclerView requires.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_multiple_grid, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * setClientRole acts on the whole engine. A local entry becomes broadcaster with local video,
     * and any other shows remote video for its uid, switching to audience only when the list
     * holds no local entry.
     */
    private void renderRemoteUser(ViewHolder holder, int position) {

        // A new SurfaceView is created on every bind and the old views are removed, so a recycled
        // tile never keeps the previous participant's video surface.
        SurfaceView surface = RtcEngine.CreateRendererView(context);
        holder.frameLayout.removeAllViews();
        holder.frameLayout.addView(surface);
        if (list.get(position).isLocal()) {
            viewModel.getmRtcEngine().setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
            viewModel.getmRtcEngine().setupLocalVideo(new VideoCanvas(
                    surface, VideoCanvas.RENDER_MODE_HIDDEN, list.get(position).getuId()));
            viewModel.hideBroadcasterWidget(holder);
        } else {
            if (!hasLocalEntry()) {
                viewModel.getmRtcEngine().setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
            }
            viewModel.getmRtcEngine().setupRemoteVideo(new VideoCanvas(
                    surface, VideoCanvas.RENDER_MODE_HIDDEN, list.get(position).getuId()));
            // A single remote tile, such as a stream with no competitor, hides the broadcaster
            // widgets the same way a local tile does; with two or more tiles the audience widgets
            // are shown instead.
            if (list.size() == 1) {
                viewModel.hideBroadcasterWidget(holder);
            } else {
                viewModel.showAudianceWidget(holder);
            }
        }
    }

    /**
     * A linear scan over the list, run on each remote bind; with four tiles that is at most four
     * checks per bind.
     */
    private boolean hasLocalEntry() {
        for (GifterLiveUserDataModel item : list) {
            if (item.isLocal()) return true;
        }
        return false;
    }
    /**
     * Works on the holder's own relParent params and applies them to relParent and a copy to
     * relMain. Counts above 4 leave the layout untouched.
     */
    public void adjustFrames(ViewHolder holder) {
        int Fheight = 0;
        int Fwidth = 0;
        // Sizing depends only on the tile count: one tile fills the parent, and two tiles each get
        // half the screen height with an 80 px top margin, for example 960 px on a 1920 px tall
        // screen.
        int count = list.size();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.relParent.getLayoutParams();
        DisplayMetrics displayMetrics= context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        switch (count) {
            case 1:
                Fheight = RelativeLayout.LayoutParams.MATCH_PARENT;
                Fwidth =  RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = Fheight;
                layoutParams.width = Fwidth;
                layoutParams.setMargins(0,0,0,0);
                holder.relParent.setLayoutParams(layoutParams);
                // relMain gets a new params object copied from relParent's, so later edits to one
                // do not resize the other.
                holder.relMain.setLayoutParams(new RelativeLayout.LayoutParams(layoutParams));
                break;
            case 2:
                Fheight = height/2;

                    Fwidth = RelativeLayout.LayoutParams.MATCH_PARENT;
                    layoutParams.height = Fheight;
                    layoutParams.width = Fwidth;
                    // The 80 is raw pixels rather than dp, so the gap's physical size varies with
                    // screen density.
                    layoutParams.setMargins(0,80,0,0);
                holder.relParent.setLayoutParams(layoutParams);
                holder.relMain.setLayoutParams(new RelativeLayout.LayoutParams(layoutParams));
                break;
            case 3:
            case 4:
                // Three or four tiles each get a quarter of the screen height, 480 px at 1920.
                // Margins are reset, so the two-tile top margin does not carry over.
                Fheight = height/4;
                Fwidth =  RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = Fheight;
                layoutParams.width = Fwidth;
                layoutParams.setMargins(0,0,0,0);
                holder.relParent.setLayoutParams(layoutParams);
                holder.relMain.setLayoutParams(new RelativeLayout.LayoutParams(layoutParams));
                break;
        }
    }

    /**
     * Holds each tile's video frame, its sizing containers, the gift icon and the joined-user
     * label; the view model receives the holder to show or hide the widget groups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout frameLayout;
        public RelativeLayout relParent;
        public RelativeLayout relMain;
        public RelativeLayout rlTopWidgets;
        public LinearLayout lnrBottomWidgets;
        public ImageView imgGifts;
        public TextView tvUserjoined;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            frameLayout = itemView.findViewById(R.id.frame_grid);
            relParent = itemView.findViewById(R.id.parentView);
            relMain = itemView.findViewById(R.id.main);
            // Every new holder replaces the shared layoutParams with its own relParent params.
            // adjustFrames reads each bound holder's own params instead.
            layoutParams = (RelativeLayout.LayoutParams) relParent.getLayoutParams();
            rlTopWidgets = itemView.findViewById(R.id.rl_top_widget);
            lnrBottomWidgets = itemView.findViewById(R.id.lnr_bottom_widgets);
            imgGifts = itemView.findViewById(R.id.img_gifts);
            tvUserjoined = itemView.findViewById(R.id.tvUserjoined);
        }
    }

}
