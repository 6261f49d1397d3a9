package com.landelio.jaldilive.view.activity.kiss_video;

import android.view.View;

import com.landelio.jaldilive.utils.AppConstants;

import com.google.android.exoplayer2.Player;
import kohii.v1.exoplayer.internal.ExtensionsKt;

import kohii.v1.media.VolumeInfo;

/**
 * Mute state lives in the static AppConstants.isMuted, shared by every row. The flag and icon
 * change even when no player is attached.
 */
public final class AudioToggleListener implements View.OnClickListener {
  public AudioToggleListener(PlayerViewHolder holder) {
     this.holder = holder;
  }

  @Override
  public final void onClick(View it) {
     Player player = this.holder.getPlayerView().getPlayer();
     // When muted, a tap clears the flag, hides the icon and applies full volume. Otherwise it
     // sets the flag, shows the icon and applies volume 0.
     if (AppConstants.isMuted){
       AppConstants.isMuted = false;
       this.holder.getIvAudioOnOff().setVisibility(View.GONE);
        if (player != null) {
           ExtensionsKt.setVolumeInfo(player, new VolumeInfo(false, 1f));
        }
     }else {
        this.holder.getIvAudioOnOff().setVisibility(View.VISIBLE);
        AppConstants.isMuted = true;
        if (player != null) {
           ExtensionsKt.setVolumeInfo(player, new VolumeInfo(false, 0f));     }
     }
  }
  public final PlayerViewHolder holder;
}
