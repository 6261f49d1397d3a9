package com.landelio.jaldilive.view.activity.kiss_video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.landelio.jaldilive.databinding.HolderVideoItemBinding;

/**
 * One page of a video feed (holder_video_item), shared by KissVideoAdapter and
 * VipFanFeedVideoAdapter. The views are bound once here; the getters hand them to the adapters.
 */
public class PlayerViewHolder extends RecyclerView.ViewHolder {
    private final HolderVideoItemBinding binding;

    /**
     * itemView must be an inflated holder_video_item; a missing view fails here, not on bind.
     */
    public PlayerViewHolder(@NonNull View itemView) {
        super(itemView);
        binding = HolderVideoItemBinding.bind(itemView);
    }

    /**
     * The layout's root, which holds the player and takes the play/pause taps.
     */
    public FrameLayout getPlayerContainer() {
        return binding.playerContainer;
    }

    public PlayerView getPlayerView() {
        return binding.playerView;
    }

    public LinearLayout getBtnAudioOff() {
        return binding.btnAudioOff;
    }

    /**
     * Shown while the audio is muted.
     */
    public ImageView getIvAudioOnOff() {
        return binding.ivAudioOnOff;
    }

    public ImageView getBtnCreateVideo() {
        return binding.btnCreateVideo;
    }

    public TextView getTvCreate() {
        return binding.tvCreate;
    }

    public ImageView getBtnFollow() {
        return binding.btnFollow;
    }

    /**
     * The like button; its drawable shows whether the video is liked.
     */
    public ImageView getBtnLikeLyt() {
        return binding.btnLikeVideo;
    }

    public TextView getTvLikeCount() {
        return binding.tvLikeCount;
    }

    public ImageView getBtnShareVideo() {
        return binding.btnShareVideo;
    }

    public TextView getTvShare() {
        return binding.tvShare;
    }

    public ImageView getBtnReport() {
        return binding.btnReport;
    }

    public TextView getTvReport() {
        return binding.tvReport;
    }

    public ImageView getIvViewCount() {
        return binding.ivViewCount;
    }

    public TextView getTvViewCount() {
        return binding.tvViewCount;
    }

    public LinearLayout getLytUserProfile() {
        return binding.lytUserProfile;
    }

    public ImageView getIvUserPic() {
        return binding.ivUserPic;
    }

    public TextView getTvUserName() {
        return binding.tvUserName;
    }

    public TextView getTvDescription() {
        return binding.tvVideoDescription;
    }

    public TextView getTvVideoTitle() {
        return binding.tvVideoTitle;
    }

    /**
     * The unlocked VIP image; getIvVipImageBlur is the blurred one shown behind the unlock view.
     */
    public ImageView getIvVipImage() {
        return binding.ivVipImage;
    }

    public ImageView getIvVipImageBlur() {
        return binding.ivVipImageBlur;
    }

    public LinearLayout getLytUnlockView() {
        return binding.lytUnlockView;
    }

    public TextView getBtnUnlockNow() {
        return binding.btnUnlockNow;
    }

    public TextView getTvPrice() {
        return binding.tvPrice;
    }
}
