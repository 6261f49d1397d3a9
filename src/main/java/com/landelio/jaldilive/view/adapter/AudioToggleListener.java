/*
 * Toggles sound for a feed row's video: each tap flips the app-wide AppConstants.isMuted flag,
 * shows or hides the row's mute indicator, and sets the row player's volume to 1 or 0 through
 * Kohii's ExoPlayer extension; taps on image rows do nothing.
 */
package com.landelio.jaldilive.view.adapter;

import android.view.View;

import com.landelio.jaldilive.model.videoupload.VideoModel;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.view.activity.kiss_video.PlayerViewHolder;

import com.google.android.exoplayer2.Player;
import kohii.v1.exoplayer.internal.ExtensionsKt;

import kohii.v1.media.VolumeInfo;

public final class AudioToggleListener implements View.OnClickListener {
    public final VideoModel.SuccessBean.VideoData video;
    public final PlayerViewHolder holder;

    @Override
    public final void onClick(View it) {
        if (!video.isImage) {
            // The player can be null when none is attached to the view, so the volume is set only
            // when one is present, while the flag and indicator still change.
            Player player = holder.getPlayerView().getPlayer();
            // The flag is static in AppConstants, so other rows see the new value, while only this
            // row's player gets the new volume here.
            if (AppConstants.isMuted) {
                AppConstants.isMuted = false;
                // Indicator is hidden when sound is on and shown when muted.
                holder.getIvAudioOnOff().setVisibility(View.GONE);

                if (player != null)
                    ExtensionsKt.setVolumeInfo(player, new VolumeInfo(false, 1f));
            } else {
                holder.getIvAudioOnOff().setVisibility(View.VISIBLE);
                AppConstants.isMuted = true;
                if (player != null)
                    ExtensionsKt.setVolumeInfo(player, new VolumeInfo(false, 0f));
            }
        }
    }

    public AudioToggleListener(VideoModel.SuccessBean.VideoData video, PlayerViewHolder holder) {
        this.video = video;
        this.holder = holder;
    }
}
