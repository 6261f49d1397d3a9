package com.landelio.jaldilive.view.activity.kiss_video;

import android.view.View;

import com.landelio.jaldilive.utils.AppConstants;

import g.k.b.c.n0;
import g.t.a.a;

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
     n0 player = this.holder.getPlayerView().getPlayer();
     // When muted, a tap clears the flag, hides the icon and applies VolumeInfo.c. Otherwise it
     // sets the flag, shows the icon and applies g_3.
     if (AppConstants.isMuted){
       AppConstants.isMuted = false;
       this.holder.getIvAudioOnOff().setVisibility(View.GONE);
        if (player != null) {
           a.b0(player, VolumeInfo.c);
        }
     }else {
        this.holder.getIvAudioOnOff().setVisibility(View.VISIBLE);
        AppConstants.isMuted = true;
        if (player != null) {
           a.b0(player, VolumeInfo.g_3);     }
     }
  }
  public final PlayerViewHolder holder;
}
