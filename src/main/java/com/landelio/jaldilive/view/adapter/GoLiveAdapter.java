/*
 * Lays out live video tiles for a broadcast, one RecyclerView row per LiveUserDataModel. Each bind
 * first sizes the tile from the current list size through adjustFrames. It then attaches a fresh
 * Agora renderer surface and links it either to the local camera or to the remote stream for that
 * entry's uId. The shared GoLiveViewModel supplies the RtcEngine, the device height and the widget
 * show and hide calls for each tile. Its isFromGoLive flag decides which username labels a remote
 * tile.
 */
package com.landelio.jaldilive.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.model.LiveUserDataModel;
import com.landelio.jaldilive.viewmodel.GoLiveViewModel;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.util.ArrayList;

public class GoLiveAdapter extends RecyclerView.Adapter<GoLiveAdapter.ViewHolder> {
    /**
     * Assigned in each ViewHolder constructor to that holder's relParent params, so it holds those
     * of the most recently created holder; adjustFrames reads the bound holder's own params
     * instead.
     */
    public RelativeLayout.LayoutParams layoutParams;
    public Context context;
    public ArrayList<LiveUserDataModel> list;
    public GoLiveViewModel viewModel;

    public GoLiveAdapter(Context context, ArrayList<LiveUserDataModel> list, GoLiveViewModel viewModel) {
        this.context = context;
        this.list = list;
        this.viewModel = viewModel;
    }

    private void renderRemoteUser(ViewHolder holder, int position) {
        // Clearing first keeps a rebound holder from stacking a second renderer surface on top of
        // the one from its earlier bind.
        holder.frameLayout.removeAllViews();
        SurfaceView surface = RtcEngine.CreateRendererView(context);
        // Both branches hide the placeholder surfaceView and show the frame. The local branch
        // binds the camera with setupLocalVideo and calls the broadcaster widget method. The
        // remote branch binds the stream for uId with setupRemoteVideo and shows the audience
        // widgets.
        if (list.get(position).isLocal()) {
            holder.surfaceView.setVisibility(View.GONE);
            holder.frameLayout.setVisibility(View.VISIBLE);
            holder.frameLayout.addView(surface);
            // RENDER_MODE_HIDDEN fills the whole surface and crops video whose aspect ratio
            // differs from it.
            viewModel.getmRtcEngine().setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, list.get(position).getuId()));
            viewModel.hideBroadcasterWidget(holder);
        } else {
            holder.surfaceView.setVisibility(View.GONE);
            holder.frameLayout.setVisibility(View.VISIBLE);
            holder.frameLayout.addView(surface);
            viewModel.getmRtcEngine().setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, list.get(position).getuId()));
            viewModel.showAudianceWidget(holder);

        }


    }


    /**
     * Works on the bound holder's own relParent params. 1 tile fills the parent. 2 tiles get half
     * of DeviceTotalHeight each plus an 80 px top margin. 3 or 4 tiles get a quarter each: with
     * DeviceTotalHeight 1920, that is 960 for two and 480 for three or four. Any other count
     * leaves the params as they are.
     */
    public void adjustFrames(ViewHolder holder) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.relParent.getLayoutParams();
        // Sizing uses the list size at bind time, so rows bound earlier keep their old size until
        // they are bound again.
        switch (list.size()) {
            case 1:
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.setMargins(0, 0, 0, 0);
                holder.relParent.setLayoutParams(layoutParams);
                holder.relMain.setLayoutParams(layoutParams);

                break;
            case 2:
                layoutParams.height = viewModel.DeviceTotalHeight / 2;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.setMargins(0, 80, 0, 0);
                holder.relParent.setLayoutParams(layoutParams);
                holder.relMain.setLayoutParams(layoutParams);

                break;

            case 4:

            case 3:
                layoutParams.height = viewModel.DeviceTotalHeight / 4;
                layoutParams.setMargins(0, 0, 0, 0);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                holder.relParent.setLayoutParams(layoutParams);
                holder.relMain.setLayoutParams(layoutParams);
                break;


        }
    }

    @Override
    public int getItemCount() {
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

        // Size is set on every bind because the tile count may have changed since this holder was
        // last bound.
        adjustFrames(holder);

        renderRemoteUser(holder, position);
        // Reads only the first entry of configModel.success.data, which must be non-empty. The
        // username is set only for remote tiles that have competitorInfo: the competitor's name
        // when isFromGoLive is true, otherwise the userInfo name.
        if (list.get(position).configModel.success.data.get(0).competitorInfo != null) {
            if (!list.get(position).isLocal())
                if (viewModel.isFromGoLive) {
                    holder.tvNewUser.setText(list.get(position).configModel.success.data.get(0).competitorInfo.username);
                } else {
                    holder.tvNewUser.setText(list.get(position).configModel.success.data.get(0).userInfo.username);
                }


        }
        // The bottom widgets end up hidden on every bind, after the view model's widget calls in
        // renderRemoteUser have run.
        holder.lnrBottomWidgets.setVisibility(View.GONE);


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_multiple_grid, parent, false);
        return new ViewHolder(view);
    }

    private void loadEffect(ViewHolder holder) {

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout relParent, relMain;
        public FrameLayout frameLayout;
        public SurfaceView surfaceView;
        public RelativeLayout rlTopWidgets;
        public LinearLayout lnrBottomWidgets;
        public TextView tvNewUser;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            frameLayout = itemView.findViewById(R.id.frame_grid);
            surfaceView = itemView.findViewById(R.id.surfaceView);
            relParent = itemView.findViewById(R.id.parentView);
            relMain = itemView.findViewById(R.id.main);
            rlTopWidgets = itemView.findViewById(R.id.rl_top_widget);
            lnrBottomWidgets = itemView.findViewById(R.id.lnr_bottom_widgets);
            layoutParams = (RelativeLayout.LayoutParams) relParent.getLayoutParams();
            tvNewUser = itemView.findViewById(R.id.tvUserjoined);
        }
    }
}
